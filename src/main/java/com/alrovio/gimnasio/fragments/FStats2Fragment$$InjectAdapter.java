/*
 * Dagger 1 binding that builds FStats2Fragment with its no-argument constructor and fills its
 * injected fields. attach has to run first, because it resolves the three bindings that get and
 * injectMembers later read. get builds a fresh fragment on each call and injects it before
 * returning it.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for FStats2Fragment. It sets userton and prefs, then hands the object to the
 * AlrovioFragment members binding.
 */
public final class FStats2Fragment$$InjectAdapter extends Binding<FStats2Fragment> implements Provider<FStats2Fragment>, MembersInjector<FStats2Fragment> {
  private Binding<Userton> userton;
  private Binding<PrefUtils> prefs;
  private Binding<AlrovioFragment> supertype;

  public FStats2Fragment$$InjectAdapter() {
    // The provider key is the class name and the members key adds the members/ prefix. The false
    // flag marks it as not a singleton, so each get returns a new fragment.
    super("com.alrovio.gimnasio.fragments.FStats2Fragment", "members/com.alrovio.gimnasio.fragments.FStats2Fragment", false, FStats2Fragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", FStats2Fragment.class, getClass().getClassLoader());
    prefs = (Binding<PrefUtils>) linker.requestBinding("com.alrovio.gimnasio.util.PrefUtils", FStats2Fragment.class, getClass().getClassLoader());
    // mustHaveInjections is false and library is true, so linking succeeds even if AlrovioFragment
    // declares no injected fields of its own.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", FStats2Fragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings stays empty because construction takes no injected arguments, so all three
   * bindings go into the members set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FStats2Fragment get() {
    FStats2Fragment result = new FStats2Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FStats2Fragment object) {
    object.userton = userton.get();
    object.prefs = prefs.get();
    supertype.injectMembers(object);
  }

}
