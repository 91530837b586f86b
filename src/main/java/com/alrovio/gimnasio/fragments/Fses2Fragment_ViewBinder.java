/*
 * Creates a Fses2Fragment_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fses2Fragment_ViewBinder implements ViewBinder<Fses2Fragment> {
  @Override
  public Unbinder bind(Finder finder, Fses2Fragment target, Object source) {
    return new Fses2Fragment_ViewBinding<>(target, finder, source);
  }
}
