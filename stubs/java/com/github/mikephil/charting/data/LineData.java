/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

/** The x labels of a chart and the line drawn over them. */
public class LineData {

    private final List<String> xVals;
    private final LineDataSet dataSet;
    private ValueFormatter valueFormatter;
    private boolean drawValues = true;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Only stored; MPAndroidChart formats drawn values with it.
     */
    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Whether each point's value is written beside it (this stand-in writes none). */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
