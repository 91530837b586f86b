/*
 * Builds FinsessionFragment for the Dagger object graph and fills its injected fields. attach has
 * to run before anything else. It asks the Linker for the Userton and Mobapi bindings and for the
 * members binding of AlrovioFragment. getDependencies then reports all three as members-injection
 * dependencies so the graph links them. get creates a fragment with the no-argument constructor
 * and hands it to injectMembers, which sets the two fields and then lets the superclass binding
 * inject its own.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} inject adapter for com.alrovio.gimnasio.fragments.FinsessionFragment.
 */
public final class FinsessionFragment$$InjectAdapter extends Binding<FinsessionFragment> implements Provider<FinsessionFragment>, MembersInjector<FinsessionFragment> {

    private Binding<Userton> userton;
    private Binding<Mobapi> mobapi;
    private Binding<AlrovioFragment> supertype;

    public FinsessionFragment$$InjectAdapter() {
        // The first key provides instances and the "members/" key is used for field injection.
        // false means the binding is not a singleton, so each get returns a new fragment.
        super("com.alrovio.gimnasio.fragments.FinsessionFragment", "members/com.alrovio.gimnasio.fragments.FinsessionFragment", false, FinsessionFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", FinsessionFragment.class, getClass().getClassLoader());
        mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", FinsessionFragment.class, getClass().getClassLoader());
        // Requests the members binding of AlrovioFragment so that the superclass's own injected
        // fields are filled as well.
        supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", FinsessionFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userton);
        injectMembersBindings.add(mobapi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FinsessionFragment get() {
        FinsessionFragment result = new FinsessionFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FinsessionFragment object) {
        // The fields are package-private in FinsessionFragment, so this class must stay in the
        // same package. Until attach has run, the three bindings are null and this method throws a
        // NullPointerException.
        object.userton = userton.get();
        object.mobapi = mobapi.get();
        supertype.injectMembers(object);
    }

}
