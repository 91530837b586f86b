/*
 * Lets ButterKnife bind Fses1Fragment's views by creating an Fses1Fragment_ViewBinding for the
 * target and returning it as the Unbinder.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fses1Fragment_ViewBinder implements ViewBinder<Fses1Fragment> {
  @Override public Unbinder bind(Finder finder, Fses1Fragment target, Object source) {
    return new Fses1Fragment_ViewBinding<>(target, finder, source);
  }
}
