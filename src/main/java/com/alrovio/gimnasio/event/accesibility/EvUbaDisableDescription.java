/*
 * Marker class with no fields and an empty constructor, so only its type carries meaning.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaDisableDescription {

    public EvUbaDisableDescription() {
    }
    
}
