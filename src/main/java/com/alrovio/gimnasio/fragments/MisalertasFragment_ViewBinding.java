/*
 * Binds the alerts screen's views into MisalertasFragment's fields by resource id and clears them
 * on unbind. The constructor stores the target and fills eleven fields. unbind nulls the same
 * eleven and then the target, so the binding works only once.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.view.AlertaButton;

public class MisalertasFragment_ViewBinding<T extends MisalertasFragment> implements Unbinder {
  protected T target;

  public MisalertasFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All eleven lookups are required: a missing id or a view of another type throws, and the
    // message names the field.
    target.alerts_alarma = finder.findRequiredViewAsType(source, R.id.alerts_alarma, "field 'alerts_alarma'", ToggleButton.class);
    target.alerta_lunes = finder.findRequiredViewAsType(source, R.id.alerta_lunes, "field 'alerta_lunes'", AlertaButton.class);
    target.alerta_martes = finder.findRequiredViewAsType(source, R.id.alerta_martes, "field 'alerta_martes'", AlertaButton.class);
    target.alerta_miercoles = finder.findRequiredViewAsType(source, R.id.alerta_miercoles, "field 'alerta_miercoles'", AlertaButton.class);
    target.alerta_jueves = finder.findRequiredViewAsType(source, R.id.alerta_jueves, "field 'alerta_jueves'", AlertaButton.class);
    target.alerta_viernes = finder.findRequiredViewAsType(source, R.id.alerta_viernes, "field 'alerta_viernes'", AlertaButton.class);
    target.alerta_sabado = finder.findRequiredViewAsType(source, R.id.alerta_sabado, "field 'alerta_sabado'", AlertaButton.class);
    target.alerta_domingo = finder.findRequiredViewAsType(source, R.id.alerta_domingo, "field 'alerta_domingo'", AlertaButton.class);
    target.alerts_interval = finder.findRequiredViewAsType(source, R.id.alerts_interval, "field 'alerts_interval'", Spinner.class);
    // alerts_interval_label is filled from R.id.textView5, the id named in its @BindView.
    target.alerts_interval_label = finder.findRequiredViewAsType(source, R.id.textView5, "field 'alerts_interval_label'", TextView.class);
    target.alerts_alarma_description = finder.findRequiredViewAsType(source, R.id.alerts_alarma_description, "field 'alerts_alarma_description'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alerts_alarma = null;
    target.alerta_lunes = null;
    target.alerta_martes = null;
    target.alerta_miercoles = null;
    target.alerta_jueves = null;
    target.alerta_viernes = null;
    target.alerta_sabado = null;
    target.alerta_domingo = null;
    target.alerts_interval = null;
    target.alerts_interval_label = null;
    target.alerts_alarma_description = null;

    this.target = null;
  }
}
