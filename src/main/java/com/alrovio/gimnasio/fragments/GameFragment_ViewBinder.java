package com.alrovio.gimnasio.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GameFragment_ViewBinder implements ViewBinder<GameFragment> {
  /**
   * Creates the binding that looks up every view of GameFragment in source.
   */
  @Override public Unbinder bind(Finder finder, GameFragment target, Object source) {
    return new GameFragment_ViewBinding<>(target, finder, source);
  }
}
