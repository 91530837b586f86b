package com.alrovio.gimnasio.event;

/**
 * Carries no data; receiving it starts a new session.
 */
public class EvNewSession {
    /*
    Sirve para indicarles a las instancias que quieran iniciar nueva sesion
    */
    public EvNewSession() {
    }
}
