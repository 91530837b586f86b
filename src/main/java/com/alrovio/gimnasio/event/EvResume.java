package com.alrovio.gimnasio.event;

/**
 * Se llama cuando sabes que es necesario restablecerle el
 * foco a la app
 */
public class EvResume {
    /**
     * Carries no data; receiving it restores focus to the app.
     */
    public EvResume() { }
}
