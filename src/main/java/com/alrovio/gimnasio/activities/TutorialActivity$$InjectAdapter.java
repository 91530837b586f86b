package com.alrovio.gimnasio.activities;

import com.alrovio.gimnasio.data.Mobapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject and provides fields. {@code @Inject} members or a
 * default no-arg constructor may used used to create instances. This should be registered as a
 * superclass binding of all of the class' descendants.
 */
public final class TutorialActivity$$InjectAdapter extends Binding<TutorialActivity> implements Provider<TutorialActivity>, MembersInjector<TutorialActivity> {
  /**
   * Both are null until attach runs, so get and injectMembers depend on attach having been called.
   */
  private Binding<Mobapi> mobapi;
  private Binding<AlrovioActivity> supertype;

  public TutorialActivity$$InjectAdapter() {
    // The second key is the members-injection key that subclasses request. false means a new
    // instance for every get.
    super("com.alrovio.gimnasio.activities.TutorialActivity", "members/com.alrovio.gimnasio.activities.TutorialActivity", false, TutorialActivity.class);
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
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", TutorialActivity.class, getClass().getClassLoader());
    // Requested by its members key so the fields AlrovioActivity declares, userton and its own
    // mobapi, are filled as well.
    supertype = (Binding<AlrovioActivity>) linker.requestBinding("members/com.alrovio.gimnasio.activities.AlrovioActivity", TutorialActivity.class, getClass().getClassLoader(), false, true);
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
    // getBindings stays empty because get uses the no-argument constructor and has no constructor
    // dependencies.
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public TutorialActivity get() {
    // Builds the activity with new, outside the Android lifecycle.
    TutorialActivity result = new TutorialActivity();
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
  public void injectMembers(TutorialActivity object) {
    // TutorialActivity's mobapi hides the superclass field, so this line sets this class's field
    // and the supertype call sets the other.
    object.mobapi = mobapi.get();
    supertype.injectMembers(object);
  }

}
