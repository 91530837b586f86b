/*
 * Fills MejoraFragment's injected fields through Dagger 1. attach looks up each binding by key in
 * the Linker and must run before get or injectMembers, because those bindings start out null.
 * getDependencies declares all three as members-injection dependencies so the object graph can
 * link them. get creates the fragment through its no-arg constructor and injects it right away.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1 binding for MejoraFragment that injects userton and mobapi and then the
 * AlrovioFragment members.
 */
public final class MejoraFragment$$InjectAdapter extends Binding<MejoraFragment> implements Provider<MejoraFragment>, MembersInjector<MejoraFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioFragment> supertype;

  public MejoraFragment$$InjectAdapter() {
    super("com.alrovio.gimnasio.fragments.MejoraFragment", "members/com.alrovio.gimnasio.fragments.MejoraFragment", false, MejoraFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", MejoraFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", MejoraFragment.class, getClass().getClassLoader());
    // The members/ key returns AlrovioFragment's field injector instead of a provider, so it fills
    // an existing object rather than creating one.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", MejoraFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MejoraFragment get() {
    MejoraFragment result = new MejoraFragment();
    injectMembers(result);
    return result;
  }

  /**
   * The subclass fields are set before the inherited ones are injected.
   */
  @Override
  public void injectMembers(MejoraFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    supertype.injectMembers(object);
  }

}
