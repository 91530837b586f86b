/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.components;

/** The x axis; this stand-in draws no axis labels, it only keeps the settings. */
public class XAxis extends ComponentBase {

    private boolean avoidFirstLastClipping = false;

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
