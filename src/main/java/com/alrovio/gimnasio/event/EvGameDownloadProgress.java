/*
 * Carries a String array of values by reference, without copying it or checking its length.
 */
package com.alrovio.gimnasio.event;

public class EvGameDownloadProgress {
    public String[] values;

    public EvGameDownloadProgress(String[] values) {
        this.values = values;
    }
}
