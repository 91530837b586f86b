/*
 * Sets MejoraFragment's four view fields by resource id from the inflated source and clears them
 * on unbind. findRequiredViewAsType fails when a view is missing or has a different type, so the
 * layout must contain all four ids with matching widget types. The target must be a MejoraFragment
 * or a subclass of it.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class MejoraFragment_ViewBinding<T extends MejoraFragment> implements Unbinder {
  protected T target;

  public MejoraFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.presentacion = finder.findRequiredViewAsType(source, R.id.txtMejora_Presentacion, "field 'presentacion'", TextView.class);
    target.prodBtn = finder.findRequiredViewAsType(source, R.id.prodBtn, "field 'prodBtn'", Button.class);
    target.prodBtn2 = finder.findRequiredViewAsType(source, R.id.prodBtn2, "field 'prodBtn2'", Button.class);
    target.botonera = finder.findRequiredViewAsType(source, R.id.botoneraCompra, "field 'botonera'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: it sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.presentacion = null;
    target.prodBtn = null;
    target.prodBtn2 = null;
    target.botonera = null;

    this.target = null;
  }
}
