/*
 * ButterKnife entry point: bind passes the target, finder and source to a new
 * Regprofile2Fragment_ViewBinding and returns it as the Unbinder.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Regprofile2Fragment_ViewBinder implements ViewBinder<Regprofile2Fragment> {
  @Override public Unbinder bind(Finder finder, Regprofile2Fragment target, Object source) {
    return new Regprofile2Fragment_ViewBinding<>(target, finder, source);
  }
}
