package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a members-injections for com.alrovio.gimnasio.fragments.DashboardFragment.
 */
public final class DashboardFragment$$InjectAdapter extends Binding<DashboardFragment> implements Provider<DashboardFragment>, MembersInjector<DashboardFragment> {
  private Binding<Userton> userton;

  private Binding<Mobapi> mobapi;

  private Binding<AlrovioFragment> supertype;

  public DashboardFragment$$InjectAdapter() {
      // The false argument means this binding is not a singleton, so every get() returns a fresh
      // fragment.
      super("com.alrovio.gimnasio.fragments.DashboardFragment", "members/com.alrovio.gimnasio.fragments.DashboardFragment", false, DashboardFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
      userton = (Binding<Userton>)linker.requestBinding("com.alrovio.gimnasio.util.Userton", DashboardFragment.class, getClass().getClassLoader());
      mobapi = (Binding<Mobapi>)linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", DashboardFragment.class, getClass().getClassLoader());
      // The supertype binding injects AlrovioFragment's members, and it is requested as a
      // members-only binding.
      supertype = (Binding<AlrovioFragment>)linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", DashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies of the object to be injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing these bindings lets the linker resolve all of them before any injection happens.
      injectMembersBindings.add(userton);
      injectMembersBindings.add(mobapi);
      injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create new instances of com.alrovio.gimnasio.fragments.DashboardFragment.
   */
  @Override
  public DashboardFragment get() {
      // A new fragment is built and has every injected field filled before it is returned.
      DashboardFragment result = new DashboardFragment();
      injectMembers(result);
      return result;
  }

  /**
   * Used internally to inject dependencies into objects using this binding.
   */
  @Override
  public void injectMembers(DashboardFragment object) {
      object.userton = userton.get();
      object.mobapi = mobapi.get();
      // The subclass fields are set first, then the superclass members.
      supertype.injectMembers(object);
  }

}
