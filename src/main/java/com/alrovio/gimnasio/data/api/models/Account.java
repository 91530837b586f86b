/*
 * Account data exchanged with the API, including the nested Rol; the @Expose fields are the ones
 * Gson handles when set to require that annotation. String fields start as "" so an unset value is
 * empty rather than null, while rol and uid start null.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Account extends ApiObject {
    @com.google.gson.annotations.Expose
    public String mail = "";
    @com.google.gson.annotations.Expose
    public String nickname = "";
    @com.google.gson.annotations.Expose
    public Rol rol;
    @com.google.gson.annotations.Expose
    public String password = "";
    @com.google.gson.annotations.Expose
    public String status = "";
    @com.google.gson.annotations.Expose
    public String alarma = "";
    @com.google.gson.annotations.Expose
    public Integer uid;
    @com.google.gson.annotations.Expose
    public String created = "";

}
