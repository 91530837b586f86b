package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding that sets GamelistFragment's fields from the inflated view.
 */
public final class GamelistFragment_ViewBinder implements ViewBinder<GamelistFragment> {
  @Override public Unbinder bind(Finder finder, GamelistFragment target, Object source) {
    return new GamelistFragment_ViewBinding<>(target, finder, source);
  }
}
