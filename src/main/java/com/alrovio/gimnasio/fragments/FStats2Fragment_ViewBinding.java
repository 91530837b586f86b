/*
 * Fills FStats2Fragment's chart and tamchart fields from the source view and clears them again on
 * unbind.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.alrovio.gimnasio.R;

public class FStats2Fragment_ViewBinding<T extends FStats2Fragment> implements Unbinder {
  protected T target;

  public FStats2Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: ButterKnife throws if the id is missing or the view has another type, and
    // names the field in the message.
    target.chart = finder.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tamchart = finder.findRequiredViewAsType(source, R.id.stat_tamchart, "field 'tamchart'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;
    target.tamchart = null;

    this.target = null;
  }
}
