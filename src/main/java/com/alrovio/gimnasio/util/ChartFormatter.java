/*
 * Chart value formatter that rounds each float to a whole number with no decimals or grouping, so
 * 12.6 shows as 13.
 */
package com.alrovio.gimnasio.util;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class ChartFormatter implements ValueFormatter {

    private DecimalFormat df;

    public ChartFormatter() {
        df = new DecimalFormat("####");
    }

    @Override
    public String getFormattedValue(float value) {
        return df.format(value);
    }
}
