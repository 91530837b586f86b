/*
 * Carries one string, stored in Name from the constructor's tag argument.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaActive {

    public String Name;
    
    public EvUbaActive(String tag) {
        Name = tag;
    }
    
}
