/*
 * Looks up a training row's icon, title and extra text views by id into a TrainItemList holder,
 * failing at once if one is missing or of another type, and clears them again on unbind.
 */
package com.alrovio.gimnasio.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class TrainListAdapter$TrainItemList_ViewBinding<T extends TrainListAdapter.TrainItemList> implements Unbinder {
  protected T target;

  public TrainListAdapter$TrainItemList_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.icono = finder.findRequiredViewAsType(source, R.id.trainlist_icon, "field 'icono'", ImageView.class);
    target.nombre = finder.findRequiredViewAsType(source, R.id.trainlist_title, "field 'nombre'", TextView.class);
    target.mas = finder.findRequiredViewAsType(source, R.id.mas, "field 'mas'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icono = null;
    target.nombre = null;
    target.mas = null;

    this.target = null;
  }
}
