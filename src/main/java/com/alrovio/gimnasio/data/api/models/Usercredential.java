/*
 * Carries a credential string and its type; both fields are marked @Expose.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

public class Usercredential extends ApiObject {
    @Expose
    public String credential;
    @Expose
    public String type;
}
