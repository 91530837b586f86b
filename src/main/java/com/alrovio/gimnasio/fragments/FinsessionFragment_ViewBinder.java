/*
 * Lets ButterKnife bind FinsessionFragment's views by creating a FinsessionFragment_ViewBinding
 * for the target and returning it as the Unbinder.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinsessionFragment_ViewBinder implements ViewBinder<FinsessionFragment> {
  @Override public Unbinder bind(Finder finder, FinsessionFragment target, Object source) {
    return new FinsessionFragment_ViewBinding<>(target, finder, source);
  }
}
