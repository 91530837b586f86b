/*
 * Wraps a single Session so it is read or written under the JSON key session.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

public class SesContainer extends ApiObject {
    @Expose
    public Session session;
}
