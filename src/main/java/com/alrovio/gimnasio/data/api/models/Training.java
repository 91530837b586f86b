/*
 * Training plan with id, name, description and its areas.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

import java.util.ArrayList;

public class Training extends ApiObject {
    @Expose
    public Integer tid;
    @Expose
    public String name;
    @Expose
    public String description;
    @Expose
    public ArrayList<AreaTraining> areas;

    public Training() {
    }

    /**
     * tid is converted with intValue; areas is not copied and stays null.
     */
    public Training(com.alrovio.alrovio.Training t) {
        this.tid = t.getTid().intValue();
        this.name = t.getName();
        this.description = t.getDescription();
    }

}
