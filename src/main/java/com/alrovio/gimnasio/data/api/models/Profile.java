/*
 * Profile of a user with name, birthday, sex, Place, Education and campanya. The second
 * constructor converts the com.alrovio.alrovio entity into these models.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;
import com.alrovio.gimnasio.util.Utils;

public class Profile extends ApiObject {
    @Expose
    public String pid;
    @Expose
    public String uid;
    @Expose
    public String name;
    @Expose
    public String birthday;
    @Expose
    public String sex;
    @Expose
    public Place place;
    @Expose
    public Education education;
    @Expose
    public String campanya;
    public String how = "";

    public Profile() {

    }

    /**
     * A null p leaves every field null except how. Otherwise pid becomes a string, uid comes from
     * the argument rather than from p, place and education are wrapped in this package's models,
     * and birthday is formatted with Utils.dateToString.
     */
    public Profile(com.alrovio.alrovio.Profile p, String uid) {
        if (p != null) {
            this.pid = p.getPid().toString();
            this.uid = uid;
            this.name = p.getName();
            this.place = new Place(p.getPlace());
            this.sex = p.getSex();
            this.education = new Education(p.getEducation());
            this.birthday = Utils.dateToString(p.getBirthday());
            this.campanya = p.getCampanya();
        }
    }

}
