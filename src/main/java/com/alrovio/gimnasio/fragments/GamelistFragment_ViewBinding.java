/*
 * Looks up the games GridView for the fragment on construction and sets the field back to null on
 * unbind.
 */
package com.alrovio.gimnasio.fragments;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alrovio.gimnasio.R;

public class GamelistFragment_ViewBinding<T extends GamelistFragment> implements Unbinder {
  protected T target;

  public GamelistFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.GridGames = finder.findRequiredViewAsType(source, R.id.gridJuegos, "field 'GridGames'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException when called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.GridGames = null;

    this.target = null;
  }
}
