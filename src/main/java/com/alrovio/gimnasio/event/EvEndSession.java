package com.alrovio.gimnasio.event;

/**
 * Se llama cuando la sesion debe cerrarse
 */
public class EvEndSession {
    /**
     * Carries no data; receiving it is the signal to close the session.
     */
    public EvEndSession(){

    }
}
