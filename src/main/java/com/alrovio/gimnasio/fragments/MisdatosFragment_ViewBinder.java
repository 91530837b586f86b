/*
 * Creates the view binding that assigns MisdatosFragment's view fields from the given source when
 * ButterKnife binds it.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MisdatosFragment_ViewBinder implements ViewBinder<MisdatosFragment> {
  @Override public Unbinder bind(Finder finder, MisdatosFragment target, Object source) {
    return new MisdatosFragment_ViewBinding<>(target, finder, source);
  }
}
