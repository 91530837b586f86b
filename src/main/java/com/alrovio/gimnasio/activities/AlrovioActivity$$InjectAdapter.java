package com.alrovio.gimnasio.activities;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject and provides fields.
 * {@code @Inject} members or a default no-arg constructor may used used
 * to create instances. This should be registered as a superclass binding
 * of all of the class' descendants.
 */
public final class AlrovioActivity$$InjectAdapter extends Binding<AlrovioActivity> implements Provider<AlrovioActivity>, MembersInjector<AlrovioActivity> {
  /**
   * Both are null until attach runs.
   */
  private Binding<Mobapi> mobapi;
  private Binding<Userton> userton;

  public AlrovioActivity$$InjectAdapter() {
    // No supertype binding is requested, so only the two fields below are injected.
    super("com.alrovio.gimnasio.activities.AlrovioActivity", "members/com.alrovio.gimnasio.activities.AlrovioActivity", false, AlrovioActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This method is called only once
   * all linked bindings have been injected by the
   * dependency injector.
   *
   * @param linker the linker facilitating injection that created this binding.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", AlrovioActivity.class, getClass().getClassLoader());
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", AlrovioActivity.class, getClass().getClassLoader());
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This returns the list of bindings
   * that need injecting for the {@link MembersInjector#injectMembers
   * members injection} of instances to work.
   *
   * @param getBindings      the list that should be populated with the result of {@code
   *                         Binding.getDependencies()}.
   * @param injectMembersBindings the list that should be populated with the result of {@code
   *                         Binding.getInjectMembersBindings()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists only members-injection dependencies; get uses the no-argument constructor.
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(userton);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public AlrovioActivity get() {
    AlrovioActivity result = new AlrovioActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses.
   *
   * @param object object to inject members into.
   */
  @Override
  public void injectMembers(AlrovioActivity object) {
    // TutorialActivity's adapter reaches this through its supertype binding, setting the
    // superclass mobapi and userton.
    object.mobapi = mobapi.get();
    object.userton = userton.get();
  }

}
