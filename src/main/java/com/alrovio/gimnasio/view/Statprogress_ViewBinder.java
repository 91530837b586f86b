package com.alrovio.gimnasio.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class Statprogress_ViewBinder implements ViewBinder<Statprogress> {
  /**
   * Builds the binding that fills target's view fields from source.
   */
  @Override public Unbinder bind(Finder finder, Statprogress target, Object source) {
    return new Statprogress_ViewBinding<>(target, finder, source);
  }
}
