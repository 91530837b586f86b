/*
 * Carries one Description string, set from the constructor argument.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaDescription {

    public String Description;
    
    public EvUbaDescription(String desc) {
        Description = desc;
    }
    
}
