/*
 * Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members FStats2Fragment and util/ChartFormatter call, written from those callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Keeps the data it is given and draws it as a plain line: one segment between each pair of
 * points and a dot on each point, x by index across the width, y over the left axis range.
 * No axes, labels, legend or animation are drawn.
 */
public class LineChart extends View {

    private LineData data;
    private boolean drawBorders = true;
    private String description = "";
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    /**
     * Only stored, never read in onDraw; in MPAndroidChart the flag draws a border around the
     * chart's content area.
     */
    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The line is drawn whole at once: this stand-in does not animate. */
    public void animateX(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) return;
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();

        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        if (axisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        float range = max - min == 0 ? 1f : max - min;
        max += range * axisLeft.getSpaceTop() / 100f;
        min -= range * axisLeft.getSpaceBottom() / 100f;

        float density = getResources().getDisplayMetrics().density;
        float radius = set.getCircleSize() * density;
        float left = getPaddingLeft() + radius, top = getPaddingTop() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        float height = getHeight() - getPaddingBottom() - radius - top;
        int steps = Math.max(1, data.getXVals().size() - 1);

        int n = entries.size();
        float[] xs = new float[n], ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = left + width * entries.get(i).getXIndex() / steps;
            ys[i] = top + height * (max - entries.get(i).getVal()) / (max - min);
        }
        paint.setStrokeWidth(density);
        paint.setColor(set.getColor());
        for (int i = 1; i < n; i++) canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
        paint.setColor(set.getCircleColor());
        for (int i = 0; i < n; i++) canvas.drawCircle(xs[i], ys[i], radius, paint);
    }
}
