/*
 * Gives ButterKnife a MiperfilFragment_ViewBinding for a MiperfilFragment. The returned Unbinder
 * is what later clears the bound view fields.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiperfilFragment_ViewBinder implements ViewBinder<MiperfilFragment> {
  @Override public Unbinder bind(Finder finder, MiperfilFragment target, Object source) {
    return new MiperfilFragment_ViewBinding<>(target, finder, source);
  }
}
