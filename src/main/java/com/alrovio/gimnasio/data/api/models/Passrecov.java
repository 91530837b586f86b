/*
 * Carries a single mail address as an API object; the field is marked @Expose.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Passrecov extends ApiObject {
    public Passrecov() {

    }

    @com.google.gson.annotations.Expose
    public String mail;
}
