/*
 * Carries two nullable Integer values, Ancho then Alto, in constructor argument order.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaInit {

    public Integer Ancho;
    public Integer Alto;
    
    public EvUbaInit(Integer ancho, Integer alto) {
        Ancho  = ancho;
        Alto   = alto;
    }
    
}
