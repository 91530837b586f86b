/*
 * Wires MiperfilFragment into Dagger 1 field injection. attach looks up bindings for Userton,
 * Mobapi, ReviewData and the AlrovioFragment members by key, and it must run before get or
 * injectMembers, because the fields stay null until then. injectMembers copies one value from each
 * binding into the fragment.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MiperfilFragment$$InjectAdapter extends Binding<MiperfilFragment>
    implements Provider<MiperfilFragment>, MembersInjector<MiperfilFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<ReviewData> review;
  private Binding<AlrovioFragment> supertype;

  public MiperfilFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton, and the class
    // that requires the binding.
    super("com.alrovio.gimnasio.fragments.MiperfilFragment", "members/com.alrovio.gimnasio.fragments.MiperfilFragment", false, MiperfilFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", MiperfilFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", MiperfilFragment.class, getClass().getClassLoader());
    review = (Binding<ReviewData>) linker.requestBinding("com.alrovio.gimnasio.util.ReviewData", MiperfilFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key only, so the linker resolves field injection
    // for AlrovioFragment rather than a way to construct one.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", MiperfilFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings and none into getBindings, since they are needed only
    // to fill fields.
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(review);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MiperfilFragment get() {
    // get() uses the no-argument constructor. The system creates fragments the same way, which is
    // why Alrovio.inject fills them from onAttach instead.
    MiperfilFragment result = new MiperfilFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MiperfilFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.review = review.get();
    // This line's own fields are set first, then the inherited AlrovioFragment fields.
    supertype.injectMembers(object);
  }

}
