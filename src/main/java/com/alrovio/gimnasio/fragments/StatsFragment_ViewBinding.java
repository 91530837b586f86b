/*
 * Assigns StatsFragment's seven views. The constructor fetches five Statprogress bars, the info
 * ImageView and the full-stats Button by id, using required, type-checked lookups, and unbind
 * nulls them all. target is cleared at the end of unbind, so calling it twice throws
 * IllegalStateException.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.Statprogress;

public class StatsFragment_ViewBinding<T extends StatsFragment> implements Unbinder {
  protected T target;

  public StatsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another class, so the view passed as source
    // must contain all seven ids.
    target.ubi = finder.findRequiredViewAsType(source, R.id.Stats_ubi, "field 'ubi'", Statprogress.class);
    target.fe = finder.findRequiredViewAsType(source, R.id.Stats_FE, "field 'fe'", Statprogress.class);
    target.att = finder.findRequiredViewAsType(source, R.id.Stats_Att, "field 'att'", Statprogress.class);
    target.pr = finder.findRequiredViewAsType(source, R.id.Stats_PR, "field 'pr'", Statprogress.class);
    target.mem = finder.findRequiredViewAsType(source, R.id.Stats_Mem, "field 'mem'", Statprogress.class);
    target.infoBtn = finder.findRequiredViewAsType(source, R.id.infobtn, "field 'infoBtn'", ImageView.class);
    target.goFullStats = finder.findRequiredViewAsType(source, R.id.goFullStats, "field 'goFullStats'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ubi = null;
    target.fe = null;
    target.att = null;
    target.pr = null;
    target.mem = null;
    target.infoBtn = null;
    target.goFullStats = null;

    this.target = null;
  }
}
