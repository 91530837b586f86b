/*
 * Supplies ButterKnife with a Miperfil2Fragment_ViewBinding that binds the fragment's annotated
 * views.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the generated view binding for {@code Miperfil2Fragment}.
 */
public final class Miperfil2Fragment_ViewBinder implements ViewBinder<Miperfil2Fragment> {

  /**
   * Called from ButterKnife.bind; the returned Unbinder releases the bound views.
   */
  @Override
  public Unbinder bind(Finder finder, Miperfil2Fragment target, Object source) {
    return new Miperfil2Fragment_ViewBinding<>(target, finder, source);
  }
}
