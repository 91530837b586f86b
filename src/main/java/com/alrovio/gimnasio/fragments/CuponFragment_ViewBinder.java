/*
 * Entry point ButterKnife uses for CuponFragment: bind returns a binding that fills the fragment's
 * view fields and can later clear them.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CuponFragment_ViewBinder implements ViewBinder<CuponFragment> {
  @Override public Unbinder bind(Finder finder, CuponFragment target, Object source) {
    return new CuponFragment_ViewBinding<>(target, finder, source);
  }
}
