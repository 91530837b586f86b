package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a members-injections for com.alrovio.gimnasio.fragments.CuponFragment.
 */
public final class CuponFragment$$InjectAdapter extends Binding<CuponFragment> implements Provider<CuponFragment>, MembersInjector<CuponFragment> {
  private Binding<Navigator> capitan;

  private Binding<Userton> userton;

  private Binding<AlrovioFragment> supertype;

  private Binding<Mobapi> mobapi;

  private Binding<ReviewData> review;

  /**
   * The final false means this binding is not a singleton, so each get() builds a new fragment.
   */
  public CuponFragment$$InjectAdapter() {
      super("com.alrovio.gimnasio.fragments.CuponFragment", "members/com.alrovio.gimnasio.fragments.CuponFragment", false, CuponFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
      capitan = (Binding<Navigator>)linker.requestBinding("com.alrovio.gimnasio.util.Navigator", CuponFragment.class, getClass().getClassLoader());
      userton = (Binding<Userton>)linker.requestBinding("com.alrovio.gimnasio.util.Userton", CuponFragment.class, getClass().getClassLoader());
      mobapi = (Binding<Mobapi>)linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", CuponFragment.class, getClass().getClassLoader());
      review = (Binding<ReviewData>)linker.requestBinding("com.alrovio.gimnasio.util.ReviewData", CuponFragment.class, getClass().getClassLoader());
      // The supertype binding lets AlrovioFragment's own members be injected after this class's
      // fields.
      supertype = (Binding<AlrovioFragment>)linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", CuponFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies of the object to be injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Every field binding is listed so the linker resolves them all before injectMembers runs.
      injectMembersBindings.add(capitan);
      injectMembersBindings.add(userton);
      injectMembersBindings.add(mobapi);
      injectMembersBindings.add(review);
      injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create new instances of com.alrovio.gimnasio.fragments.CuponFragment.
   */
  @Override
  public CuponFragment get() {
      // get() creates a fragment and fills its fields in one step; fragments attached by the
      // system instead use injectMembers alone.
      CuponFragment result = new CuponFragment();
      injectMembers(result);
      return result;
  }

  /**
   * Used internally to inject dependencies into objects using this binding.
   */
  @Override
  public void injectMembers(CuponFragment object) {
      object.capitan = capitan.get();
      object.userton = userton.get();
      object.mobapi = mobapi.get();
      object.review = review.get();
      // The superclass members are injected last, after this class's own fields.
      supertype.injectMembers(object);
  }

}
