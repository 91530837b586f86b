/*
 * Carries a single game string, set once by the constructor.
 */
package com.alrovio.gimnasio.event;

public class EvPlayGame {

    public String game;

    public EvPlayGame(String game){
        this.game = game;
    }

}
