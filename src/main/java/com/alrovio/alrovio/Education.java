/*
 * Holds one EDUCATION row as three nullable fields. EducationDao builds it from cursor columns 0
 * to 2, reads it back when binding a statement, and writes the generated row id into id after an
 * insert.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "EDUCATION". A level of education.
 */
public class Education {

    private Long id;
    private Long eid;
    private String name;

    public Education() {
    }

    public Education(Long id, Long eid, String name) {
        this.id = id;
        this.eid = eid;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEid() {
        return eid;
    }

    public void setEid(Long eid) {
        this.eid = eid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
