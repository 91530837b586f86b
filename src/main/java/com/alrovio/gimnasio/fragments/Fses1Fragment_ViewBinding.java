/*
 * Connects Fses1Fragment's annotated view fields to the inflated layout and clears them again
 * later. The constructor looks up each view by its id in source and stores it in the target's
 * field with the expected type. findRequiredViewAsType throws an exception that names the field
 * when a view is absent or of another type. unbind sets every field and the stored target to null.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class Fses1Fragment_ViewBinding<T extends Fses1Fragment> implements Unbinder {
  protected T target;

  public Fses1Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gridView = finder.findRequiredViewAsType(source, R.id.fses_Ses, "field 'gridView'", GridView.class);
    target.diacont = finder.findRequiredViewAsType(source, R.id.diacont, "field 'diacont'", RelativeLayout.class);
    target.dias = finder.findRequiredViewAsType(source, R.id.dias, "field 'dias'", TextView.class);
    target.hourcont = finder.findRequiredViewAsType(source, R.id.hourcont, "field 'hourcont'", RelativeLayout.class);
    target.horas = finder.findRequiredViewAsType(source, R.id.horas, "field 'horas'", TextView.class);
    target.mincont = finder.findRequiredViewAsType(source, R.id.mincont, "field 'mincont'", RelativeLayout.class);
    target.minutos = finder.findRequiredViewAsType(source, R.id.minutos, "field 'minutos'", TextView.class);
    target.seccont = finder.findRequiredViewAsType(source, R.id.seccont, "field 'seccont'", RelativeLayout.class);
    target.segundos = finder.findRequiredViewAsType(source, R.id.segundos, "field 'segundos'", TextView.class);
    target.reloj_session = finder.findRequiredViewAsType(source, R.id.reloj_session, "field 'reloj_session'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping the old view tree after unbinding.
    target.gridView = null;
    target.diacont = null;
    target.dias = null;
    target.hourcont = null;
    target.horas = null;
    target.mincont = null;
    target.minutos = null;
    target.seccont = null;
    target.segundos = null;
    target.reloj_session = null;

    this.target = null;
  }
}
