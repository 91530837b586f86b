/*
 * Turns a MicuentaFragment and its view source into a new MicuentaFragment_ViewBinding that fills
 * the fragment's views.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MicuentaFragment_ViewBinder implements ViewBinder<MicuentaFragment> {
  @Override public Unbinder bind(Finder finder, MicuentaFragment target, Object source) {
    return new MicuentaFragment_ViewBinding<>(target, finder, source);
  }
}
