/*
 * Holds the caller's ArrayList of Double stats by reference, so later changes to that list show
 * through.
 */
package com.alrovio.gimnasio.event;

import java.util.ArrayList;

public class EvFSevol {

    public ArrayList<Double> stats;

    public EvFSevol(ArrayList<Double> stats) {
        this.stats = stats;
    }
}
