/*
 * Gives ButterKnife a MejoraFragment_ViewBinding that looks up MejoraFragment's bound views in the
 * given source.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MejoraFragment_ViewBinder implements ViewBinder<MejoraFragment> {
  @Override public Unbinder bind(Finder finder, MejoraFragment target, Object source) {
    return new MejoraFragment_ViewBinding<>(target, finder, source);
  }
}
