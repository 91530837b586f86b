/*
 * Event object carrying a nullable Long id, which stays null until the constructor assigns it.
 */
package com.alrovio.gimnasio.event;

public class EvActionPosted {

    public Long id = null;

    public EvActionPosted(Long dbid){
        this.id = dbid;
    }
}
