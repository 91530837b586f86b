/*
 * Holds one row of the AREA table; sid is a primitive long key, so unlike the other fields it is
 * never null and is 0 on an object built with the no-argument constructor.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "AREA". A training area (its sid is the key the server gives).
 */
public class Area {

    private long sid;
    /**
     * A text value kept apart from the numeric key sid.
     */
    private String area_id;
    private String name;
    private String is_global;
    private String section;

    public Area() {
    }

    /**
     * Arguments follow the column order SID, AREA_ID, NAME, IS_GLOBAL, SECTION.
     */
    public Area(long sid, String area_id, String name, String is_global, String section) {
        this.sid = sid;
        this.area_id = area_id;
        this.name = name;
        this.is_global = is_global;
        this.section = section;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_global() {
        return is_global;
    }

    public void setIs_global(String is_global) {
        this.is_global = is_global;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

}
