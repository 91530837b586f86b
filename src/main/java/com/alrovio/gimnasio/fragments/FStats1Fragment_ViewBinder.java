/*
 * Hands ButterKnife's bind call for FStats1Fragment to a new FStats1Fragment_ViewBinding, which
 * does the view lookups.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FStats1Fragment_ViewBinder implements ViewBinder<FStats1Fragment> {
  @Override
  public Unbinder bind(Finder finder, FStats1Fragment target, Object source) {
    return new FStats1Fragment_ViewBinding<>(target, finder, source);
  }
}
