/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.utils;

/** Turns a chart value into the text shown for it. */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
