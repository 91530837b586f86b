/*
 * Dagger binding that builds and fills StatsFragment. attach asks the linker for the Userton,
 * Mobapi and AlrovioFragment member bindings, getDependencies reports them, and get and
 * injectMembers then use them. attach must run before get or injectMembers, because those
 * dereference the three fields it sets.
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
 * A {@code Binding<StatsFragment>} implementation which satisfies Dagger's required API, delegating
 * to that instance's non-private members.
 */
public final class StatsFragment$$InjectAdapter extends Binding<StatsFragment> implements Provider<StatsFragment>, MembersInjector<StatsFragment> {
  /**
   * Dagger binding for StatsFragment: fills userton and mobapi, then the members of
   * AlrovioFragment.
   */
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioFragment> supertype;

  public StatsFragment$$InjectAdapter() {
    // Other bindings use the second key, prefixed members/, to request only member injection of
    // StatsFragment.
    super("com.alrovio.gimnasio.fragments.StatsFragment", "members/com.alrovio.gimnasio.fragments.StatsFragment", false, StatsFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", StatsFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", StatsFragment.class, getClass().getClassLoader());
    // Requested by the members/ key, so this binding fills the superclass's fields on an existing
    // object rather than providing a new AlrovioFragment.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", StatsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go to the members set because only injectMembers uses them. getBindings stays
    // empty because the constructor call takes no arguments.
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StatsFragment get() {
    // Each call creates a new fragment and fills it before returning it.
    StatsFragment result = new StatsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StatsFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    // The superclass members are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}
