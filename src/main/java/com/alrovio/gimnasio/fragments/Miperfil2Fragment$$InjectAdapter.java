package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Miperfil2Fragment>} implementation which satisfies
 * dependencies, injects members and creates instances of
 * {@code Miperfil2Fragment}.
 */
public final class Miperfil2Fragment$$InjectAdapter extends Binding<Miperfil2Fragment> implements Provider<Miperfil2Fragment>, MembersInjector<Miperfil2Fragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<ReviewData> review;
  private Binding<AlrovioFragment> supertype;

  public Miperfil2Fragment$$InjectAdapter() {
    // The binding key "members/..." marks this as a members-injection binding, and false means it
    // is not a singleton.
    super("com.alrovio.gimnasio.fragments.Miperfil2Fragment", "members/com.alrovio.gimnasio.fragments.Miperfil2Fragment", false, Miperfil2Fragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", Miperfil2Fragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", Miperfil2Fragment.class, getClass().getClassLoader());
    review = (Binding<ReviewData>) linker.requestBinding("com.alrovio.gimnasio.util.ReviewData", Miperfil2Fragment.class, getClass().getClassLoader());
    // The supertype binding injects the fields declared in AlrovioFragment. The final two flags
    // mark it as a members-only binding that is not required at link time.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", Miperfil2Fragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(review);
    injectMembersBindings.add(supertype);
  }

  @Override public Miperfil2Fragment get() {
    Miperfil2Fragment result = new Miperfil2Fragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(Miperfil2Fragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.review = review.get();
    // The fields of this class are assigned first, then the superclass fields are injected.
    supertype.injectMembers(object);
  }

}
