/*
 * ButterKnife entry point for StatsFragment: bind returns a new StatsFragment_ViewBinding, which
 * fills all seven view fields at once.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsFragment_ViewBinder implements ViewBinder<StatsFragment> {
  @Override public Unbinder bind(Finder finder, StatsFragment target, Object source) {
    return new StatsFragment_ViewBinding<>(target, finder, source);
  }
}
