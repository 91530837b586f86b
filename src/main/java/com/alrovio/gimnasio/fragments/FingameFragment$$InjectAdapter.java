/*
 * Dagger 1 binding that creates FingameFragment with its no-argument constructor and fills its
 * injected fields. attach resolves the four bindings that get and injectMembers later read, so it
 * has to run first. get builds a new instance on each call and injects it before returning it.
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

/**
 * Dagger binding for FingameFragment. It sets userton, mobapi and checkGame, then hands the object
 * to the AlrovioFragment members binding. All three must be resolvable when linking.
 */
public final class FingameFragment$$InjectAdapter extends Binding<FingameFragment> implements Provider<FingameFragment>, MembersInjector<FingameFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<CheckGame> checkGame;
  private Binding<AlrovioFragment> supertype;

  public FingameFragment$$InjectAdapter() {
    // Not a singleton: the false flag lets each get return a new fragment. The members key carries
    // the members/ prefix used by the injectMembers lookup.
    super("com.alrovio.gimnasio.fragments.FingameFragment", "members/com.alrovio.gimnasio.fragments.FingameFragment", false, FingameFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", FingameFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", FingameFragment.class, getClass().getClassLoader());
    checkGame = (Binding<CheckGame>) linker.requestBinding("com.alrovio.gimnasio.util.CheckGame", FingameFragment.class, getClass().getClassLoader());
    // mustHaveInjections is false and library is true, so linking succeeds even if AlrovioFragment
    // declares no injected fields of its own.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", FingameFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings stays empty because the constructor takes no injected arguments, so all four
   * bindings go into the members set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(checkGame);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FingameFragment get() {
    FingameFragment result = new FingameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FingameFragment object) {
    // This class's own fields are set first and then the object is delegated, so AlrovioFragment's
    // injection runs after them.
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.checkGame = checkGame.get();
    supertype.injectMembers(object);
  }

}
