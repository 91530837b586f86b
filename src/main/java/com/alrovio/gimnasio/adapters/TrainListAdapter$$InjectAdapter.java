/*
 * Fills the single injected Userton field of a TrainListAdapter: attach resolves the binding by
 * key through the Dagger linker, getDependencies reports it as a members-injection need, and
 * injectMembers copies its value into the adapter. attach has to run first, since the binding
 * field is null until then.
 */
package com.alrovio.gimnasio.adapters;

import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class created to inject dependencies into {code com.alrovio.gimnasio.adapters.TrainListAdapter}, for internal use for Dagger only.
 */
public final class TrainListAdapter$$InjectAdapter extends Binding<TrainListAdapter> implements MembersInjector<TrainListAdapter> {
  private Binding<Userton> userton;

  public TrainListAdapter$$InjectAdapter() {
    super(null, "members/com.alrovio.gimnasio.adapters.TrainListAdapter", false, TrainListAdapter.class);
  }

  @Override public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", TrainListAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
  }

  @Override public void injectMembers(TrainListAdapter object) {
    object.userton = userton.get();
  }
}
