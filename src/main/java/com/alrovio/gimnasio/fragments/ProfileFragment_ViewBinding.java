/*
 * Sets each view field of a ProfileFragment from a layout and clears them again. The constructor
 * finds six views by id in source; unbind sets those fields to null and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  public ProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error; later lookups then do not run.
    target.nombre = finder.findRequiredViewAsType(source, R.id.prof_nombre, "field 'nombre'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.prof_nickname, "field 'nickname'", TextView.class);
    target.email = finder.findRequiredViewAsType(source, R.id.prof_email, "field 'email'", TextView.class);
    target.premium = finder.findRequiredViewAsType(source, R.id.prof_premium, "field 'premium'", TextView.class);
    target.mejora = finder.findRequiredViewAsType(source, R.id.mejora_btn_profile, "field 'mejora'", Button.class);
    target.bloque_profile = finder.findRequiredViewAsType(source, R.id.bloque_profile, "field 'bloque_profile'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nombre = null;
    target.nickname = null;
    target.email = null;
    target.premium = null;
    target.mejora = null;
    target.bloque_profile = null;

    this.target = null;
  }
}
