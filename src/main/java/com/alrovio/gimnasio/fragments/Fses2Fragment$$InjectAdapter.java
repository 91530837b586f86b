/*
 * Builds and fills Fses2Fragment instances for the object graph. attach looks up every dependency
 * binding through the Linker, getDependencies reports them, get creates a fragment with the
 * no-argument constructor and hands it to injectMembers. The five binding fields stay null until
 * attach has run, so attach must come before get or injectMembers. Each injected value comes from
 * that binding's own get(), so whether instances are shared depends on how those bindings are
 * scoped.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1 binding that fills the four injected fields of Fses2Fragment and then the fields of
 * AlrovioFragment.
 */
public final class Fses2Fragment$$InjectAdapter extends Binding<Fses2Fragment>
    implements Provider<Fses2Fragment>, MembersInjector<Fses2Fragment> {
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<Daomobapi> daomobapi;
  private Binding<CheckGame> checkGame;
  private Binding<AlrovioFragment> supertype;

  public Fses2Fragment$$InjectAdapter() {
    // The third argument, false, marks this binding as not a singleton, so each call to get()
    // creates a new fragment.
    super("com.alrovio.gimnasio.fragments.Fses2Fragment",
        "members/com.alrovio.gimnasio.fragments.Fses2Fragment", false,
        Fses2Fragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are requested by fully qualified class name; Fses2Fragment.class is passed as the
    // class that needs them.
    userton = (Binding<Userton>) linker.requestBinding(
        "com.alrovio.gimnasio.util.Userton", Fses2Fragment.class,
        getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding(
        "com.alrovio.gimnasio.data.Mobapi", Fses2Fragment.class,
        getClass().getClassLoader());
    daomobapi = (Binding<Daomobapi>) linker.requestBinding(
        "com.alrovio.gimnasio.data.Daomobapi", Fses2Fragment.class,
        getClass().getClassLoader());
    checkGame = (Binding<CheckGame>) linker.requestBinding(
        "com.alrovio.gimnasio.util.CheckGame", Fses2Fragment.class,
        getClass().getClassLoader());
    // Requested as a members-only binding so the superclass fields are injected without
    // constructing a AlrovioFragment.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding(
        "members/com.alrovio.gimnasio.fragments.AlrovioFragment",
            Fses2Fragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing is added to getBindings because get() uses the no-argument constructor; all five
   * bindings are needed only for member injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(daomobapi);
    injectMembersBindings.add(checkGame);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Fses2Fragment get() {
    Fses2Fragment result = new Fses2Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Fses2Fragment object) {
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.daomobapi = daomobapi.get();
    object.checkGame = checkGame.get();
    // The superclass fields are filled after this class's own four fields, through the members
    // binding requested in attach.
    supertype.injectMembers(object);
  }
}
