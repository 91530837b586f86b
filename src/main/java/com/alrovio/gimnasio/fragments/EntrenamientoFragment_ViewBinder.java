/*
 * Creates the EntrenamientoFragment_ViewBinding that looks up and assigns the fragment's views for
 * ButterKnife.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrenamientoFragment_ViewBinder implements ViewBinder<EntrenamientoFragment> {
  @Override
  public Unbinder bind(Finder finder, EntrenamientoFragment target, Object source) {
    return new EntrenamientoFragment_ViewBinding<>(target, finder, source);
  }
}
