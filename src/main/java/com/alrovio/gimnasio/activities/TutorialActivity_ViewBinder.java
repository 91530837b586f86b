/*
 * ButterKnife entry point for TutorialActivity: bind passes the target and view source to a new
 * TutorialActivity_ViewBinding, which does the lookups.
 */
package com.alrovio.gimnasio.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorialActivity_ViewBinder implements ViewBinder<TutorialActivity> {
  @Override public Unbinder bind(Finder finder, TutorialActivity target, Object source) {
    return new TutorialActivity_ViewBinding<>(target, finder, source);
  }
}
