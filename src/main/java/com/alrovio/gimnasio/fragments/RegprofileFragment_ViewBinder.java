/*
 * ButterKnife entry point for RegprofileFragment: bind passes finder, target and source to a new
 * RegprofileFragment_ViewBinding, whose constructor does every view lookup.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegprofileFragment_ViewBinder implements ViewBinder<RegprofileFragment> {
  @Override public Unbinder bind(Finder finder, RegprofileFragment target, Object source) {
    return new RegprofileFragment_ViewBinding<>(target, finder, source);
  }
}
