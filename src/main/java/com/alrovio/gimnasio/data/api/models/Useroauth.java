/*
 * Links a user id to a provider account, with its id_provider, type, mail and password.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alrovio.gimnasio.data.api.ApiObject;

public class Useroauth extends ApiObject {
    @Expose
    public Integer users_uid;
    @Expose
    public String provider;
    @Expose
    public String id_provider;
    @Expose
    public String type;
    @Expose
    public String mail;
    @Expose
    public String password;
    @SerializedName("id")
    public Integer uoid;

}
