/*
 * Lets Dagger create and fill a RegisterActivity. attach looks up bindings for the Navigator and
 * Userton fields and for the members of AlrovioActivity, and getDependencies reports all three as
 * members-injection dependencies. injectMembers copies the two resolved values into the activity's
 * fields and then hands the same object to the supertype binding. get builds an instance with the
 * no-argument constructor and runs injectMembers on it, so attach must have run before either
 * method is used.
 */
package com.alrovio.gimnasio.activities;

import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binds RegisterActivity's injected Navigator and Userton through Dagger. The members of
 * AlrovioActivity are delegated to the supertype binding.
 */
public final class RegisterActivity$$InjectAdapter extends Binding<RegisterActivity> implements Provider<RegisterActivity>, MembersInjector<RegisterActivity>{
  private Binding<Navigator> capitan;
  private Binding<Userton> userton;
  private Binding<AlrovioActivity> supertype;

  public RegisterActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false marks the binding as
    // not a singleton, so each get builds a new activity.
    super("com.alrovio.gimnasio.activities.RegisterActivity", "members/com.alrovio.gimnasio.activities.RegisterActivity", false, com.alrovio.gimnasio.activities.RegisterActivity.class);
  }

  @Override public void attach(Linker linker) {
    capitan = (Binding<Navigator>) linker.requestBinding("com.alrovio.gimnasio.util.Navigator", com.alrovio.gimnasio.activities.RegisterActivity.class, getClass().getClassLoader());
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", com.alrovio.gimnasio.activities.RegisterActivity.class, getClass().getClassLoader());
    // The members key with the trailing false and true flags lets this resolve even if
    // AlrovioActivity declares no injectable members of its own.
    supertype = (Binding<AlrovioActivity>) linker.requestBinding("members/com.alrovio.gimnasio.activities.AlrovioActivity", com.alrovio.gimnasio.activities.RegisterActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(capitan);
    injectMembersBindings.add(userton);
    injectMembersBindings.add(supertype);
  }

  @Override public com.alrovio.gimnasio.activities.RegisterActivity get() {
    com.alrovio.gimnasio.activities.RegisterActivity result = new com.alrovio.gimnasio.activities.RegisterActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.alrovio.gimnasio.activities.RegisterActivity object) {
    // Fields declared here are set first; the supertype's members are injected afterwards on the
    // same object.
    object.capitan = capitan.get();
    object.userton = userton.get();
    supertype.injectMembers(object);
  }
}
