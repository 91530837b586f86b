/*
 * Supplies the ButterKnife view binder for XwalklcActivity by creating an
 * XwalklcActivity_ViewBinding, which does the lookups at once.
 */
package com.alrovio.gimnasio.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XwalklcActivity_ViewBinder implements ViewBinder<XwalklcActivity> {
  @Override public Unbinder bind(Finder finder, XwalklcActivity target, Object source) {
    return new XwalklcActivity_ViewBinding<>(target, finder, source);
  }
}
