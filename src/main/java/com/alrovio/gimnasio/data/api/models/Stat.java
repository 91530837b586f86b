/*
 * Index value, percentage and Area for one statistic, plus an optional Statmedia.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alrovio.gimnasio.data.api.ApiObject;

public class Stat extends ApiObject {
    @Expose
    @SerializedName("index")
    public double indice;
    @Expose
    public double perc;
    @Expose
    public Area area;
    public Statmedia medias;
}
