/*
 * Gives ButterKnife the factory for GLThumb holders; each bind call builds a new
 * GameListAdapter$GLThumb_ViewBinding over the given source.
 */
package com.alrovio.gimnasio.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameListAdapter$GLThumb_ViewBinder implements ViewBinder<GameListAdapter.GLThumb> {
  @Override
  public Unbinder bind(Finder finder, GameListAdapter.GLThumb target, Object source) {
    return new GameListAdapter$GLThumb_ViewBinding<>(target, finder, source);
  }
}
