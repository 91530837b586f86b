/*
 * Gives ButterKnife a MisalertasFragment_ViewBinding for a MisalertasFragment. The returned
 * Unbinder is what later clears the bound view fields.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MisalertasFragment_ViewBinder implements ViewBinder<MisalertasFragment> {
  @Override public Unbinder bind(Finder finder, MisalertasFragment target, Object source) {
    return new MisalertasFragment_ViewBinding<>(target, finder, source);
  }
}
