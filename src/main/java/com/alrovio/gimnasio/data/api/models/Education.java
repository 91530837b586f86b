/*
 * Education entry with a string id and a name; the second constructor copies both from the
 * com.alrovio.alrovio entity.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Education extends ApiObject {
    public String id;
    public String name;

    public Education() {
    }

    /**
     * The eid is stored in its string form; e must not be null.
     */
    public Education(com.alrovio.alrovio.Education e) {
        this.id = e.getEid().toString();
        this.name = e.getName();
    }

}
