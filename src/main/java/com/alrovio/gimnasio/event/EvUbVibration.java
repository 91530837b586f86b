/*
 * Holds a long array pattern by reference, without copying or validating its values.
 */
package com.alrovio.gimnasio.event;

public class EvUbVibration {

    public long[] patt;
    
    public EvUbVibration(long[] pattern){
        patt = pattern;
    }
    
}
