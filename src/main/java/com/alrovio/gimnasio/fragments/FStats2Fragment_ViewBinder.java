/*
 * ButterKnife entry point that binds FStats2Fragment's views by creating a
 * FStats2Fragment_ViewBinding for the given source.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FStats2Fragment_ViewBinder
    implements ViewBinder<FStats2Fragment> {
  @Override
  public Unbinder bind(Finder finder, FStats2Fragment target, Object source) {
    return new FStats2Fragment_ViewBinding<>(target, finder, source);
  }
}
