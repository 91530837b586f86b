/*
 * Pairs a clave with a display name for an area listed in a Training; both fields are marked
 * @Expose.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

public class AreaTraining extends ApiObject {
    @Expose
    public String clave;
    @Expose
    public String name;
}
