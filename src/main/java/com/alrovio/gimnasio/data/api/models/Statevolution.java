/*
 * Holds a sesiones string and a list of index values as strings for one area; getIndices returns
 * the stored list itself, so changes to it show in this object.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

import java.util.ArrayList;

public class Statevolution extends ApiObject {
    public String sesiones;
    public ArrayList<String> indices;
    public Area area;

    public ArrayList<String> getIndices() {
        return indices;
    }
}
