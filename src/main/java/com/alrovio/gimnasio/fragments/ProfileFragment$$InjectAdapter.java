/*
 * Lets the injection graph build a ProfileFragment and fill its userton field. attach must run
 * first: get creates the fragment and calls injectMembers, which reads the Userton binding that
 * attach looked up.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileFragment$$InjectAdapter extends Binding<ProfileFragment> implements Provider<ProfileFragment>, MembersInjector<ProfileFragment> {
  private Binding<Userton> userton;

  public ProfileFragment$$InjectAdapter() {
    // The two keys register this adapter as both provider and members injector; false marks it as
    // not a singleton, so every get() returns a new fragment.
    super("com.alrovio.gimnasio.fragments.ProfileFragment", "members/com.alrovio.gimnasio.fragments.ProfileFragment", false, ProfileFragment.class);
  }

  @Override public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", ProfileFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Userton counts only as a members dependency, because the fragment's constructor takes no
    // arguments.
    injectMembersBindings.add(userton);
  }

  @Override public ProfileFragment get() {
    ProfileFragment result = new ProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileFragment object) {
    object.userton = userton.get();
  }

}
