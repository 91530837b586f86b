/*
 * Wires a Statprogress to its children. The constructor looks up the bar, number and title by id
 * in source and stores them in the target's fields; findRequiredViewAsType fails if any is missing
 * or of another type. unbind clears those fields and the target, so it can run only once.
 */
package com.alrovio.gimnasio.view;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

// Generated code from Butter Knife. Do not modify!
public class Statprogress_ViewBinding<T extends Statprogress> implements Unbinder {
  protected T target;

  public Statprogress_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.percentil = finder.findRequiredViewAsType(source, R.id.statpercentil, "field 'percentil'", ProgressBar.class);
    target.index = finder.findRequiredViewAsType(source, R.id.StatAreaIndex, "field 'index'", TextView.class);
    target.area = finder.findRequiredViewAsType(source, R.id.StatAreaTitle, "field 'area'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.percentil = null;
    target.index = null;
    target.area = null;

    this.target = null;
  }
}
