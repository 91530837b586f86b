/*
 * Fills CuponFragment's seven view fields by id from the inflated root, and clears them again on
 * unbind.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class CuponFragment_ViewBinding<T extends CuponFragment> implements Unbinder {
  protected T target;

  public CuponFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails at bind time rather than later with a null field.
    target.cuponForm = finder.findRequiredViewAsType(source, R.id.cuponForm, "field 'cuponForm'", RelativeLayout.class);
    target.cuponResult = finder.findRequiredViewAsType(source, R.id.cuponResult, "field 'cuponResult'", RelativeLayout.class);
    target.cupon = finder.findRequiredViewAsType(source, R.id.cupon, "field 'cupon'", EditText.class);
    target.btnCupon = finder.findRequiredViewAsType(source, R.id.btnCupon, "field 'btnCupon'", Button.class);
    target.textoCupon = finder.findRequiredViewAsType(source, R.id.textoCupon, "field 'textoCupon'", TextView.class);
    target.btnTrain = finder.findRequiredViewAsType(source, R.id.btn_train, "field 'btnTrain'", Button.class);
    target.cuponError = finder.findRequiredViewAsType(source, R.id.cuponError, "field 'cuponError'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind is rejected, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuponForm = null;
    target.cuponResult = null;
    target.cupon = null;
    target.btnCupon = null;
    target.textoCupon = null;
    target.btnTrain = null;
    target.cuponError = null;

    // Dropping the reference marks this binding as spent, and the fragment's view fields have
    // already been nulled above.
    this.target = null;
  }
}
