/*
 * Dagger binding that creates FStats1Fragment and fills its injected fields. The linker calls
 * attach to resolve bindings for Userton, Mobapi, PrefUtils and the AlrovioFragment members
 * binding, and getDependencies reports them. Only after that can get or injectMembers run, since
 * both read those bindings.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FStats1Fragment$$InjectAdapter extends Binding<FStats1Fragment> implements Provider<FStats1Fragment>, MembersInjector<FStats1Fragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<PrefUtils> prefs;
  private Binding<AlrovioFragment> supertype;

  /**
   * Registers the provide key and the members key for the fragment; the false marks the binding as
   * not a singleton, so each get builds a new instance.
   */
  public FStats1Fragment$$InjectAdapter() {
    super("com.alrovio.gimnasio.fragments.FStats1Fragment", "members/com.alrovio.gimnasio.fragments.FStats1Fragment", false, FStats1Fragment.class);
  }

  @Override public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", FStats1Fragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", FStats1Fragment.class, getClass().getClassLoader());
    prefs = (Binding<PrefUtils>) linker.requestBinding("com.alrovio.gimnasio.util.PrefUtils", FStats1Fragment.class, getClass().getClassLoader());
    // Requests the supertype's members binding so fields declared in AlrovioFragment are injected
    // too.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", FStats1Fragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All four bindings go into the members-injection set and none into the get set, because the
   * fragment takes its dependencies through fields, not through constructor arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override public FStats1Fragment get() {
    FStats1Fragment result = new FStats1Fragment();
    injectMembers(result);
    return result;
  }

  /**
   * Fields of this class are set first, then the supertype binding fills the fields declared in
   * AlrovioFragment.
   */
  @Override public void injectMembers(FStats1Fragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.prefs = prefs.get();
    supertype.injectMembers(object);
  }

}
