/*
 * Creates and field-injects Regprofile2Fragment for Dagger 1. attach looks up the bindings for
 * Userton, Mobapi and the AlrovioFragment members, and getDependencies reports them. get builds a
 * fragment with the no-argument constructor and then runs injectMembers. attach must run before
 * get or injectMembers, because both read the bindings it sets.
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
 * Dagger 1 binding that supplies the injected fields of Regprofile2Fragment. The AlrovioFragment
 * members are handled by the supertype binding.
 */
public final class Regprofile2Fragment$$InjectAdapter extends Binding<Regprofile2Fragment> implements Provider<Regprofile2Fragment>, MembersInjector<Regprofile2Fragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioFragment> supertype;

  public Regprofile2Fragment$$InjectAdapter() {
    // The provide key is the class name and the members key has the members/ prefix; false marks
    // the binding as not a singleton, so each get call builds a new fragment.
    super("com.alrovio.gimnasio.fragments.Regprofile2Fragment", "members/com.alrovio.gimnasio.fragments.Regprofile2Fragment", false, Regprofile2Fragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", Regprofile2Fragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", Regprofile2Fragment.class, getClass().getClassLoader());
    // The members/ key asks only for the superclass's field injection; the trailing flags say that
    // binding need not have injections and comes from a library.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", Regprofile2Fragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go in the members set because only fields are injected; the constructor takes no
    // injected arguments.
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Regprofile2Fragment get() {
    Regprofile2Fragment result = new Regprofile2Fragment();
    injectMembers(result);
    return result;
  }

  /**
   * This class's own fields are set first, then the fields inherited from AlrovioFragment.
   */
  @Override
  public void injectMembers(Regprofile2Fragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    supertype.injectMembers(object);
  }

}
