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
 * A java representation of the @Inject constructor, fields and methods.  Used by Dagger
 * for compile time dependency injection.
 *
 */
public final class MisalertasFragment$$InjectAdapter extends Binding<MisalertasFragment> implements Provider<MisalertasFragment>, MembersInjector<MisalertasFragment> {

  /**
   * One binding for each injected field, plus the supertype so the parent's members get injected
   * too.
   */
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<ReviewData> review;
  private Binding<AlrovioFragment> supertype;

  public MisalertasFragment$$InjectAdapter() {
    // The trailing false marks this binding as not a singleton: every get() returns a new
    // fragment.
    super("com.alrovio.gimnasio.fragments.MisalertasFragment", "members/com.alrovio.gimnasio.fragments.MisalertasFragment", false, MisalertasFragment.class);
  }

  /** Used internally to link bindings/providers together at run time according to their dependency graph. */
  @Override
  public void attach(Linker linker) {
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", MisalertasFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", MisalertasFragment.class, getClass().getClassLoader());
    review = (Binding<ReviewData>) linker.requestBinding("com.alrovio.gimnasio.util.ReviewData", MisalertasFragment.class, getClass().getClassLoader());
    // The members/ key asks for member injection only, and the last two flags mark it as a
    // members-only request that may be missing.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", MisalertasFragment.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to get dependencies of this type. */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is listed as a member-injection dependency, since injection is done through
    // fields and not through the constructor.
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(review);
    injectMembersBindings.add(supertype);
  }

  /** Returns a new <code>{@link MisalertasFragment}</code> with the appropriate dependencies */
  @Override
  public MisalertasFragment get() {
    MisalertasFragment result = new MisalertasFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MisalertasFragment object) {
    // The subclass fields are filled first, then the supertype injects the fields AlrovioFragment
    // declares.
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.review = review.get();
    supertype.injectMembers(object);
  }
}
