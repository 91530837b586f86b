/*
 * Gives Dagger 1 a way to build and fill a FullStatsFragment. attach looks up the bindings for
 * Userton, Mobapi and PrefUtils plus the field injector of AlrovioFragment, and getDependencies
 * reports them to the graph. injectMembers copies each binding's value into the fragment's fields,
 * and get creates a fragment and injects it. attach must run before get or injectMembers, because
 * the four binding fields stay null until it does.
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

/**
 * Dagger 1 binding that supplies the three injected fields, then defers to AlrovioFragment for
 * inherited members.
 */
public final class FullStatsFragment$$InjectAdapter extends Binding<FullStatsFragment> implements Provider<FullStatsFragment>, MembersInjector<FullStatsFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<PrefUtils> prefs;
  private Binding<AlrovioFragment> supertype;

  public FullStatsFragment$$InjectAdapter() {
    // The false singleton flag means each get call builds a new fragment instead of reusing one.
    super("com.alrovio.gimnasio.fragments.FullStatsFragment", "members/com.alrovio.gimnasio.fragments.FullStatsFragment", false, FullStatsFragment.class);
  }

  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userton = (Binding<Userton>)linker.requestBinding("com.alrovio.gimnasio.util.Userton", FullStatsFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>)linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", FullStatsFragment.class, getClass().getClassLoader());
    prefs = (Binding<PrefUtils>)linker.requestBinding("com.alrovio.gimnasio.util.PrefUtils", FullStatsFragment.class, getClass().getClassLoader());
    // The "members/" key requests AlrovioFragment's field injector, not a provider of instances;
    // injectMembers hands over to it last.
    supertype = (Binding<AlrovioFragment>)linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", FullStatsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set because they feed only field injection; getBindings stays
    // empty since the constructor takes no arguments.
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FullStatsFragment get() {
    FullStatsFragment result = new FullStatsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FullStatsFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.prefs = prefs.get();
    // Inherited fields are filled after this class's own three.
    supertype.injectMembers(object);
  }

}
