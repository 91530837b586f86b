/*
 * Carries a nullable Boolean Status taken from the constructor's state argument.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaBusy {

    public Boolean Status;

    public EvUbaBusy(Boolean state) {
        Status = state;
    }

}
