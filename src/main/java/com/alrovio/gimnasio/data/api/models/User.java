/*
 * Groups a user's uid with its Account, Profile and Training, plus a downgrade string. oauth and
 * timestamp lack @Expose and start empty, so Gson set to require the annotation skips them.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class User extends ApiObject {
    @com.google.gson.annotations.Expose
    public String uid;
    @com.google.gson.annotations.Expose
    public Account account;
    @com.google.gson.annotations.Expose
    public Profile profile;
    @com.google.gson.annotations.Expose
    public Training training;
    @com.google.gson.annotations.Expose
    public String downgrade;
    public String oauth = "";
    public String timestamp = "";

    public User() {
    }

    public User(com.alrovio.alrovio.User u) {
    }

}
