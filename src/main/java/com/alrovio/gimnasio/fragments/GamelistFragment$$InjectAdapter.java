/*
 * Dagger 1 binding that creates GamelistFragment objects and fills their injected fields. attach
 * asks the Linker for the Userton, Mobapi and CheckGame bindings and for the AlrovioFragment
 * members binding. getDependencies reports all four as members-injection dependencies. get builds
 * the fragment with its no-arg constructor and then calls injectMembers. attach has to run before
 * get or injectMembers, because the binding fields stay null until it does.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GamelistFragment$$InjectAdapter extends Binding<GamelistFragment> implements Provider<GamelistFragment>, MembersInjector<GamelistFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<CheckGame> checkGame;
  private Binding<AlrovioFragment> supertype;

  public GamelistFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false for not a singleton, and the class that
    // requires the binding.
    super("com.alrovio.gimnasio.fragments.GamelistFragment", "members/com.alrovio.gimnasio.fragments.GamelistFragment", false, GamelistFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", GamelistFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", GamelistFragment.class, getClass().getClassLoader());
    checkGame = (Binding<CheckGame>) linker.requestBinding("com.alrovio.gimnasio.util.CheckGame", GamelistFragment.class, getClass().getClassLoader());
    // The supertype binding lets AlrovioFragment's members be injected by its own adapter.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", GamelistFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(checkGame);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GamelistFragment get() {
    GamelistFragment result = new GamelistFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GamelistFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.checkGame = checkGame.get();
    supertype.injectMembers(object);
  }

}
