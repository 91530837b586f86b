/*
 * Holds the fragment whose view fields it fills. The constructor looks up each id in source and
 * assigns the typed view, and unbind clears the same fields so the fragment drops its references
 * to the view tree.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class EntrenamientoFragment_ViewBinding<T extends EntrenamientoFragment> implements Unbinder {
  protected T target;

  public EntrenamientoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type; the
    // description string names the field in that error.
    target.train_actual = finder.findRequiredViewAsType(source, R.id.Actual_title, "field 'train_actual'", TextView.class);
    target.train_description = finder.findRequiredViewAsType(source, R.id.Description, "field 'train_description'", TextView.class);
    target.icn_sk0 = finder.findRequiredViewAsType(source, R.id.icn_sk0, "field 'icn_sk0'", ImageView.class);
    target.txt_sk0 = finder.findRequiredViewAsType(source, R.id.txt_sk0, "field 'txt_sk0'", TextView.class);
    target.icn_sk2 = finder.findRequiredViewAsType(source, R.id.icn_sk2, "field 'icn_sk2'", ImageView.class);
    target.txt_sk2 = finder.findRequiredViewAsType(source, R.id.txt_sk2, "field 'txt_sk2'", TextView.class);
    target.icn_sk5 = finder.findRequiredViewAsType(source, R.id.icn_sk5, "field 'icn_sk5'", ImageView.class);
    target.txt_sk5 = finder.findRequiredViewAsType(source, R.id.txt_sk5, "field 'txt_sk5'", TextView.class);
    target.icn_sk7 = finder.findRequiredViewAsType(source, R.id.icn_sk7, "field 'icn_sk7'", ImageView.class);
    target.txt_sk7 = finder.findRequiredViewAsType(source, R.id.txt_sk7, "field 'txt_sk7'", TextView.class);
    target.icn_sk8 = finder.findRequiredViewAsType(source, R.id.icn_sk8, "field 'icn_sk8'", ImageView.class);
    target.txt_sk8 = finder.findRequiredViewAsType(source, R.id.txt_sk8, "field 'txt_sk8'", TextView.class);
    target.btn_cambio = finder.findRequiredViewAsType(source, R.id.btn_cambio_train, "field 'btn_cambio'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end of the first unbind marks the bindings as cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields cleared are exactly those assigned in the constructor.
    target.train_actual = null;
    target.train_description = null;
    target.icn_sk0 = null;
    target.txt_sk0 = null;
    target.icn_sk2 = null;
    target.txt_sk2 = null;
    target.icn_sk5 = null;
    target.txt_sk5 = null;
    target.icn_sk7 = null;
    target.txt_sk7 = null;
    target.icn_sk8 = null;
    target.txt_sk8 = null;
    target.btn_cambio = null;

    this.target = null;
  }
}
