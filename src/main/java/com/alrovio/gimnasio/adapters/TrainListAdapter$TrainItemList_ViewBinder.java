/*
 * Gives ButterKnife the factory for TrainItemList holders; each bind call builds a new
 * TrainListAdapter$TrainItemList_ViewBinding that looks up the views at once.
 */
package com.alrovio.gimnasio.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainListAdapter$TrainItemList_ViewBinder implements ViewBinder<TrainListAdapter.TrainItemList> {
  @Override
  public Unbinder bind(Finder finder, TrainListAdapter.TrainItemList target, Object source) {
    return new TrainListAdapter$TrainItemList_ViewBinding<>(target, finder, source);
  }
}
