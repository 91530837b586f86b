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
 * A binding representing {@code MembersInjector<MisdatosFragment>}. Note that this
 * implements {@link MembersInjector} because this binding's {@link #injectMembers}
 * method is invoked by the framework.
 *
 * @generated
 */
public final class MisdatosFragment$$InjectAdapter extends Binding<MisdatosFragment> implements Provider<MisdatosFragment>, MembersInjector<MisdatosFragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<ReviewData> review;
  private Binding<AlrovioFragment> supertype;

  public MisdatosFragment$$InjectAdapter() {
    super("com.alrovio.gimnasio.fragments.MisdatosFragment", "members/com.alrovio.gimnasio.fragments.MisdatosFragment", false, MisdatosFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", MisdatosFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", MisdatosFragment.class, getClass().getClassLoader());
    review = (Binding<ReviewData>) linker.requestBinding("com.alrovio.gimnasio.util.ReviewData", MisdatosFragment.class, getClass().getClassLoader());
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", MisdatosFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(review);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MisdatosFragment get() {
    MisdatosFragment result = new MisdatosFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MisdatosFragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.review = review.get();
    supertype.injectMembers(object);
  }

}
