/*
 * Supplies the ButterKnife view binder for FinsesThumbAdapter.Thumb by creating a
 * FinsesThumbAdapter$Thumb_ViewBinding for it.
 */
package com.alrovio.gimnasio.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinsesThumbAdapter$Thumb_ViewBinder implements ViewBinder<FinsesThumbAdapter.Thumb> {
  @Override public Unbinder bind(Finder finder, FinsesThumbAdapter.Thumb target, Object source) {
    return new FinsesThumbAdapter$Thumb_ViewBinding<>(target, finder, source);
  }
}
