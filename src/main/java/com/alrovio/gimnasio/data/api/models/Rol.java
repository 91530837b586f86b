/*
 * Role record with rolId, name and an int prem; prem is primitive, so it reads 0 when the JSON
 * omits it.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Rol extends ApiObject {
    @com.google.gson.annotations.Expose
    public String rolId;
    @com.google.gson.annotations.Expose
    public String name;
    @com.google.gson.annotations.Expose
    public int prem;
}
