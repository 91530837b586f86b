/*
 * Supplies the ButterKnife view binder for DashThumbAdapter.Thumb by creating a
 * DashThumbAdapter$Thumb_ViewBinding around it.
 */
package com.alrovio.gimnasio.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DashThumbAdapter$Thumb_ViewBinder implements ViewBinder<DashThumbAdapter.Thumb> {
  @Override public Unbinder bind(Finder finder, DashThumbAdapter.Thumb target, Object source) {
    return new DashThumbAdapter$Thumb_ViewBinding<>(target, finder, source);
  }
}
