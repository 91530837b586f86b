package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

// Días de aviso ("0"/"1") y el intervalo (posición del spinner) de MisalertasFragment
public class Alerts extends ApiObject {
    public String status;
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;
    /**
     * All fields are kept as strings, so interval has to be parsed before it can be used as a
     * spinner position.
     */
    public String interval;
}
