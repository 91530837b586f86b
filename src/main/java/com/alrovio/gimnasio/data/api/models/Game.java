/*
 * Describes a game from the API, with its areas, thumbnails, orientation and open flag. The
 * @Expose fields are the ones Gson handles when set to require that annotation, while downloaded,
 * the two record values, domina and timestamp are plain fields.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

import java.util.ArrayList;

public class Game extends ApiObject {
    @com.google.gson.annotations.Expose
    public Integer id;
    @com.google.gson.annotations.Expose
    public String name = "";
    @com.google.gson.annotations.Expose
    public String keyname = "";
    public boolean downloaded = false;
    public double turecord = 0;
    public double record = 0;
    public String domina = "";
    public String timestamp = "";
    @com.google.gson.annotations.Expose
    public String thumbnail_big;
    @com.google.gson.annotations.Expose
    public String thumbnail;
    @com.google.gson.annotations.Expose
    public ArrayList<Area> areas;
    @com.google.gson.annotations.Expose
    public String orientation;
    @com.google.gson.annotations.Expose
    public boolean open;

}
