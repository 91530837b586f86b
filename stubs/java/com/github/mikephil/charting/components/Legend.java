/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in draws none, it only keeps the switch. */
public class Legend extends ComponentBase {
}
