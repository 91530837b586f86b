/*
 * Fills menuEntrenamientos and titulo from the view tree and clears them in unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class EntrenamientosFragment_ViewBinding<T extends EntrenamientosFragment> implements Unbinder {
  protected T target;

  public EntrenamientosFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.menuEntrenamientos = finder.findRequiredViewAsType(source, R.id.menuEntrenamientos, "field 'menuEntrenamientos'", ListView.class);
    target.titulo = finder.findRequiredViewAsType(source, R.id.Actual_title, "field 'titulo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuEntrenamientos = null;
    target.titulo = null;

    this.target = null;
  }
}
