/*
 * Creates the EntrenamientosFragment_ViewBinding that looks up and assigns the list fragment's
 * views for ButterKnife.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrenamientosFragment_ViewBinder implements ViewBinder<EntrenamientosFragment> {
  @Override
  public Unbinder bind(Finder finder, EntrenamientosFragment target, Object source) {
    return new EntrenamientosFragment_ViewBinding<>(target, finder, source);
  }
}
