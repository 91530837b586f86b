/*
 * Links MicuentaFragment's seven view fields to views found by id in the given source. The
 * constructor sets every field, and unbind sets each back to null. Each lookup is required and
 * typed, so a missing id or a wrong view class fails while binding. Unbind also clears target.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class MicuentaFragment_ViewBinding<T extends MicuentaFragment> implements Unbinder {
  protected T target;

  public MicuentaFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each string names the field and is used in the error raised when that view cannot be found
    // or cast.
    target.cuenta_tipo = finder.findRequiredViewAsType(source, R.id.cuentatipo, "field 'cuenta_tipo'", TextView.class);
    target.gratuito = finder.findRequiredViewAsType(source, R.id.bloqueGratuito, "field 'gratuito'", RelativeLayout.class);
    target.premium = finder.findRequiredViewAsType(source, R.id.bloquePremium, "field 'premium'", RelativeLayout.class);
    target.cuenta_txt_suscripcion = finder.findRequiredViewAsType(source, R.id.cuenta_txt_suscripcion, "field 'cuenta_txt_suscripcion'", TextView.class);
    target.fecha = finder.findRequiredViewAsType(source, R.id.cuenta_txt_suscripcion_fecha, "field 'fecha'", TextView.class);
    target.cuenta_actualmente = finder.findRequiredViewAsType(source, R.id.cuenta_actualmente, "field 'cuenta_actualmente'", TextView.class);
    target.micuentaAccesible = finder.findRequiredViewAsType(source, R.id.micuentaAccesible, "field 'micuentaAccesible'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of this method, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuenta_tipo = null;
    target.gratuito = null;
    target.premium = null;
    target.cuenta_txt_suscripcion = null;
    target.fecha = null;
    target.cuenta_actualmente = null;
    target.micuentaAccesible = null;

    this.target = null;
  }
}
