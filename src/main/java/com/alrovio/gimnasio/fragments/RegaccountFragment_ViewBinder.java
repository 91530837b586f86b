/*
 * Gives ButterKnife a RegaccountFragment_ViewBinding that finds the fragment's form views from
 * source and clears them on unbind.
 */
package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegaccountFragment_ViewBinder implements ViewBinder<RegaccountFragment> {
  @Override public Unbinder bind(Finder finder, RegaccountFragment target, Object source) {
    return new RegaccountFragment_ViewBinding<>(target, finder, source);
  }
}
