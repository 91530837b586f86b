/*
 * Dagger adapter that supplies LoginActivity's three injected fields. attach must run first. It
 * resolves the Navigator, Userton and Mobapi bindings, plus the members-only binding of
 * AlrovioActivity. injectMembers then copies each binding's value into the activity and lets the
 * superclass binding fill its own fields. getDependencies reports these four bindings to the
 * graph, for example for cycle detection.
 */
package com.alrovio.gimnasio.activities;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<Navigator> capitan;
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The provide key and the members key differ only by the members/ prefix. false marks the
    // binding as not a singleton.
    super("com.alrovio.gimnasio.activities.LoginActivity", "members/com.alrovio.gimnasio.activities.LoginActivity", false, LoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    capitan = (Binding<Navigator>)linker.requestBinding("com.alrovio.gimnasio.util.Navigator", LoginActivity.class, getClass().getClassLoader());
    userton = (Binding<Userton>)linker.requestBinding("com.alrovio.gimnasio.util.Userton", LoginActivity.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>)linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", LoginActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the parent class, not for a way to
    // construct it.
    supertype = (Binding<AlrovioActivity>)linker.requestBinding("members/com.alrovio.gimnasio.activities.AlrovioActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(capitan);
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginActivity object) {
    // Calling this before attach would dereference null bindings.
    object.capitan = capitan.get();
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    supertype.injectMembers(object);
  }

}
