/*
 * Fills the two injected fields of an existing GameListAdapter, an ImageLoader and a Userton, from
 * bindings that a Dagger linker resolves. The linker calls attach first to look both up by key,
 * getDependencies reports them as members-injection needs, and injectMembers copies each binding's
 * value into the adapter.
 */
package com.alrovio.gimnasio.adapters;

import com.android.volley.toolbox.ImageLoader;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class created to inject dependencies into {code com.alrovio.gimnasio.adapters.GameListAdapter}, for internal use for Dagger only.
 */
public final class GameListAdapter$$InjectAdapter extends Binding<GameListAdapter> implements MembersInjector<GameListAdapter> {
  private Binding<ImageLoader> imageLoader;
  private Binding<Userton> userton;

  public GameListAdapter$$InjectAdapter() {
    // A null provide key means this binding only fills the fields of an instance built elsewhere,
    // here through app.inject in the adapter's constructors; false marks it as not a singleton.
    super(null, "members/com.alrovio.gimnasio.adapters.GameListAdapter", false, GameListAdapter.class);
  }

  @Override public void attach(Linker linker) {
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.android.volley.toolbox.ImageLoader", GameListAdapter.class, getClass().getClassLoader());
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", GameListAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(userton);
  }

  @Override public void injectMembers(GameListAdapter object) {
    object.imageLoader = imageLoader.get();
    object.userton = userton.get();
  }
}
