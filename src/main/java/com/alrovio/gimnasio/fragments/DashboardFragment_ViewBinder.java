/*
 * Entry point ButterKnife uses for DashboardFragment: bind returns a binding that fills the
 * fragment's view fields and can later clear them.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DashboardFragment_ViewBinder implements ViewBinder<DashboardFragment> {
  @Override public Unbinder bind(Finder finder, DashboardFragment target, Object source) {
    return new DashboardFragment_ViewBinding<>(target, finder, source);
  }
}
