/*
 * Carries a single game string, set once by the constructor.
 */
package com.alrovio.gimnasio.event;

public class EvPlayGameSession {

    public String game;

    public EvPlayGameSession(String game){
        this.game = game;
    }

}
