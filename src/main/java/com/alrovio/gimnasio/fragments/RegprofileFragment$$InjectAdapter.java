/*
 * Builds and fills RegprofileFragment for Dagger 1. attach resolves the bindings for Userton,
 * Mobapi and the AlrovioFragment members. get creates the fragment with its no-argument
 * constructor and then calls injectMembers. attach must run before get or injectMembers, because
 * both read the resolved bindings.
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
 * Dagger binding for RegprofileFragment that injects userton and mobapi, then the AlrovioFragment
 * members.
 */
public final class RegprofileFragment$$InjectAdapter extends Binding<RegprofileFragment> implements Provider<RegprofileFragment>, MembersInjector<RegprofileFragment> {
  private Binding<Userton> userton;
  private Binding<AlrovioFragment> supertype;
  private Binding<Mobapi> mobapi;

  public RegprofileFragment$$InjectAdapter() {
    // The fragment is registered under both a provide key and a members key. The false flag marks
    // it as not a singleton, so each get returns a new instance.
    super("com.alrovio.gimnasio.fragments.RegprofileFragment", "members/com.alrovio.gimnasio.fragments.RegprofileFragment", false, RegprofileFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", RegprofileFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", RegprofileFragment.class, getClass().getClassLoader());
    // This binding is for members only: the supertype's fields are injected, but no
    // AlrovioFragment instance is built.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", RegprofileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegprofileFragment get() {
    RegprofileFragment result = new RegprofileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegprofileFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    supertype.injectMembers(object);
  }

}
