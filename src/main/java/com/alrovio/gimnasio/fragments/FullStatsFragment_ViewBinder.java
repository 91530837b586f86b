/*
 * Lets ButterKnife bind a FullStatsFragment by creating a FullStatsFragment_ViewBinding, which
 * also acts as the Unbinder.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FullStatsFragment_ViewBinder implements ViewBinder<FullStatsFragment> {
  @Override
  public Unbinder bind(Finder finder, FullStatsFragment target, Object source) {
    return new FullStatsFragment_ViewBinding<>(target, finder, source);
  }
}
