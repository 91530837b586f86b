/*
 * Finds the fragment's five annotated views in the given source when constructed and assigns them
 * to its fields. unbind sets those fields back to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.alrovio.gimnasio.fragments;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class FullStatsFragment_ViewBinding<T extends FullStatsFragment> implements Unbinder {
  protected T target;

  public FullStatsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given type; the quoted
    // field name appears in that message.
    target.Statspager = finder.findRequiredViewAsType(source, R.id.fstatsPager, "field 'Statspager'", ViewPager.class);
    target.botonera = finder.findRequiredViewAsType(source, R.id.botonera, "field 'botonera'", RelativeLayout.class);
    target.btn_areas = finder.findRequiredViewAsType(source, R.id.stat_btn_areas, "field 'btn_areas'", Button.class);
    target.pagr1 = finder.findRequiredViewAsType(source, R.id.fs_pager_p1, "field 'pagr1'", ImageView.class);
    target.pagr2 = finder.findRequiredViewAsType(source, R.id.fs_pager_p2, "field 'pagr2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Statspager = null;
    target.botonera = null;
    target.btn_areas = null;
    target.pagr1 = null;
    target.pagr2 = null;

    // Clearing target marks the bindings as released; the check above relies on it.
    this.target = null;
  }
}
