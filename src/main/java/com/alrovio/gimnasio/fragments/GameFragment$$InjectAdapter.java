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
 * A binding for members of {@link GameFragment}.
 * Injects its supertype as well.
 */
public final class GameFragment$$InjectAdapter extends Binding<GameFragment> implements Provider<GameFragment>, MembersInjector<GameFragment> {
  private Binding<CheckGame> checkGame;
  private Binding<Userton> userton;
  private Binding<Mobapi> mobapi;
  private Binding<Daomobapi> daomobapi;
  private Binding<AlrovioFragment> supertype;

  public GameFragment$$InjectAdapter() {
    // The final false marks the binding as not a singleton, so get() builds a new fragment on
    // every call.
    super("com.alrovio.gimnasio.fragments.GameFragment", "members/com.alrovio.gimnasio.fragments.GameFragment", false, GameFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    checkGame = (Binding<CheckGame>) linker.requestBinding("com.alrovio.gimnasio.util.CheckGame", GameFragment.class, getClass().getClassLoader());
    userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", GameFragment.class, getClass().getClassLoader());
    mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", GameFragment.class, getClass().getClassLoader());
    daomobapi = (Binding<Daomobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Daomobapi", GameFragment.class, getClass().getClassLoader());
    // Supertype members come from the "members/" key of AlrovioFragment so the injected fields of
    // the superclass are filled as well.
    supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", GameFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve bindings/providers for this type's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(checkGame);
    injectMembersBindings.add(userton);
    injectMembersBindings.add(mobapi);
    injectMembersBindings.add(daomobapi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GameFragment get() {
    GameFragment result = new GameFragment();
    // Injects the fields straight away, because GameFragment has no injectable constructor.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GameFragment object) {
    object.checkGame = checkGame.get();
    object.userton = userton.get();
    object.mobapi = mobapi.get();
    object.daomobapi = daomobapi.get();
    // The superclass is injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
