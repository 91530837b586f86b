/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * A y axis. Its range runs from the lowest to the highest value (or from zero when it starts at
 * zero), widened by spaceTop and spaceBottom percent of that range.
 */
public class YAxis extends ComponentBase {

    private boolean startAtZero = true;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;
    private ValueFormatter valueFormatter;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    /**
     * Only stored: with no axis labels drawn, nothing is formatted.
     */
    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
