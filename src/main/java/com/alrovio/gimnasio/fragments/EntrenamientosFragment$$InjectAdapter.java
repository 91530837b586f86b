package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding delegate created by dagger-compiler.
 *
 * @generated
 */
public final class EntrenamientosFragment$$InjectAdapter extends Binding<EntrenamientosFragment> implements Provider<EntrenamientosFragment>, MembersInjector<EntrenamientosFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioFragment> supertype;

  public EntrenamientosFragment$$InjectAdapter() {
    super("com.alrovio.gimnasio.fragments.EntrenamientosFragment", "members/com.alrovio.gimnasio.fragments.EntrenamientosFragment", NOT_SINGLETON, EntrenamientosFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time 
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", EntrenamientosFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", EntrenamientosFragment.class, getClass().getClassLoader());
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", EntrenamientosFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical 
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<EntrenamientosFragment>}.
   */
  @Override
  public EntrenamientosFragment get() {
    EntrenamientosFragment result = new EntrenamientosFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, 
   * satisfying the contract for {@code Provider<EntrenamientosFragment>}.
   */
  @Override
  public void injectMembers(EntrenamientosFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    supertype.injectMembers(object);
  }

}
