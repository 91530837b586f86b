/*
 * Place in a hierarchy: each place may point to its parent and list its childs.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

import java.util.ArrayList;

public class Place extends ApiObject {
    @Expose
    public Place parent;
    @Expose
    public String pid;
    @Expose
    public String name;
    @Expose
    public ArrayList<Place> childs;

    public Place() {
    }

    /**
     * Copies pid as a string and name, then recurses through getPlace until it returns null,
     * rebuilding the whole parent chain; childs is not filled here and stays null.
     */
    public Place(com.alrovio.alrovio.Place p) {
        this.pid = p.getPid().toString();
        this.name = p.getName();
        com.alrovio.alrovio.Place parentPlace = p.getPlace();
        if (null != parentPlace) {
            this.parent = new Place(parentPlace);
        }
    }

}
