/*
 * Holds one row of the AREA_TRAINING table: a nullable id key plus two nullable text fields, clave
 * and name, written and read by AreaTrainingDao.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "AREA_TRAINING". An area worked by a training program.
 */
public class AreaTraining {

    private Long id;
    private String clave;
    private String name;

    public AreaTraining() {
    }

    /**
     * Arguments follow the column order _id, CLAVE, NAME.
     */
    public AreaTraining(Long id, String clave, String name) {
        this.id = id;
        this.clave = clave;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
