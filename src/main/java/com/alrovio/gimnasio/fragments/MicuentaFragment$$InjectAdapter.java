/*
 * Builds MicuentaFragment instances for Dagger 1 and fills their injected fields. attach resolves
 * the Userton and Mobapi bindings plus the members binding for AlrovioFragment. getDependencies
 * reports all three so the linker wires them first. get and injectMembers then read values from
 * those bindings, so attach must have run before either is called.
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
 * Supplies the Mobapi and Userton fields of MicuentaFragment, then the members declared on
 * AlrovioFragment.
 */
public final class MicuentaFragment$$InjectAdapter extends Binding<MicuentaFragment>
    implements Provider<MicuentaFragment>, MembersInjector<MicuentaFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioFragment> supertype;

  public MicuentaFragment$$InjectAdapter() {
    // The first key serves provision and the second serves members injection; false means a new
    // fragment is built on every get.
    super("com.alrovio.gimnasio.fragments.MicuentaFragment", "members/com.alrovio.gimnasio.fragments.MicuentaFragment", false, MicuentaFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", MicuentaFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", MicuentaFragment.class, getClass().getClassLoader());
    // This is a members-only binding, used below to inject the fields declared on AlrovioFragment
    // rather than to construct one.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", MicuentaFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MicuentaFragment get() {
    MicuentaFragment result = new MicuentaFragment();
    // The no-argument constructor runs first and then the fields are filled, so a fragment from
    // get is fully injected.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MicuentaFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    // The superclass members are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

}
