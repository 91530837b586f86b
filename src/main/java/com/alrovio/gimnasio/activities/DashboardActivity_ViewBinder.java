/*
 * Butter Knife entry point for DashboardActivity: bind builds a DashboardActivity_ViewBinding,
 * which assigns the views, and returns it as the Unbinder.
 */
package com.alrovio.gimnasio.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DashboardActivity_ViewBinder implements ViewBinder<DashboardActivity> {
  @Override public Unbinder bind(Finder finder, DashboardActivity target, Object source) {
    return new DashboardActivity_ViewBinding<>(target, finder, source);
  }
}
