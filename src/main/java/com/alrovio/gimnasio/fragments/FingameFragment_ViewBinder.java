/*
 * ButterKnife entry point that binds FingameFragment's views by creating a
 * FingameFragment_ViewBinding for the given source.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FingameFragment_ViewBinder
    implements ViewBinder<FingameFragment> {
  @Override
  public Unbinder bind(Finder finder, FingameFragment target, Object source) {
    return new FingameFragment_ViewBinding<>(target, finder, source);
  }
}
