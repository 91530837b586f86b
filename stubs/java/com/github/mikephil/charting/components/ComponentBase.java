/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.components;

/** A part of the chart (axis, legend) that can be switched off. */
public abstract class ComponentBase {

    private boolean enabled = true;

    /**
     * Only stored; MPAndroidChart leaves a disabled part undrawn.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
