/*
 * Fills DashboardFragment's six view fields by id from the inflated root, and clears them on
 * unbind.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
  protected T target;

  public DashboardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at bind time if the id is missing or holds a view of another type.
    target.tituloSes = finder.findRequiredViewAsType(source, R.id.sesactiva_title, "field 'tituloSes'", TextView.class);
    // The list and grid are optional: a layout may hold only one of them, and the missing one
    // stays null, which the fragment checks before use.
    target.ThumbList = finder.findOptionalViewAsType(source, R.id.listSes_activa, "field 'ThumbList'", ListView.class);
    target.ThumbListGrid = finder.findOptionalViewAsType(source, R.id.listSes_activa_grid, "field 'ThumbListGrid'", GridView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.btn = finder.findRequiredViewAsType(source, R.id.tut_btn, "field 'btn'", Button.class);
    target.logos_accessibility = finder.findRequiredViewAsType(source, R.id.dashboard_logos_accesibilidad, "field 'logos_accessibility'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tituloSes = null;
    target.ThumbList = null;
    target.ThumbListGrid = null;
    target.errorText = null;
    target.btn = null;
    target.logos_accessibility = null;

    // Releasing the target ends this binding; the view fields were nulled first, so the fragment
    // keeps no stale view references.
    this.target = null;
  }
}
