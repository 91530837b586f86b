/*
 * Carries a name and an int position; the constructor takes the name first, then pos.
 */
package com.alrovio.gimnasio.event;

public class EvFSfiltro {

    public int pos; public String name;

    public EvFSfiltro(String name, int pos) {
        this.name = name;
        this.pos = pos;
    }
}
