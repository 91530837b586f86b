/*
 * Holds a mean and deviation with a tipo string for one Area; every field is marked @Expose.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

public class Statmedia extends ApiObject {
    @Expose
    public double mean;
    @Expose
    public double deviation;
    @Expose
    public String tipo;
    @Expose
    public Area area;
}
