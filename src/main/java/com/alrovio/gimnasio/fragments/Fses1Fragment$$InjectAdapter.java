/*
 * Creates Fses1Fragment for the Dagger object graph and sets its injected fields. attach must run
 * first, because it resolves the Userton and Mobapi bindings and the AlrovioFragment members
 * binding through the Linker. getDependencies lists those three so the graph links them before
 * use. get builds a new fragment and passes it to injectMembers.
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
 * A {@link Binding} inject adapter for com.alrovio.gimnasio.fragments.Fses1Fragment.
 */
public final class Fses1Fragment$$InjectAdapter extends Binding<Fses1Fragment> implements Provider<Fses1Fragment>, MembersInjector<Fses1Fragment> {

    /**
     * Injector for Fses1Fragment: fills userton and mobapi, then hands off to the AlrovioFragment
     * members binding.
     */
    private Binding<Userton> userton;
    private Binding<Mobapi> mobapi;
    private Binding<AlrovioFragment> supertype;

    public Fses1Fragment$$InjectAdapter() {
        // The provide key and the "members/" key both name Fses1Fragment. false marks the binding
        // as not a singleton, so each get builds a new instance.
        super("com.alrovio.gimnasio.fragments.Fses1Fragment", "members/com.alrovio.gimnasio.fragments.Fses1Fragment", false, Fses1Fragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", Fses1Fragment.class, getClass().getClassLoader());
        mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", Fses1Fragment.class, getClass().getClassLoader());
        supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", Fses1Fragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userton);
        injectMembersBindings.add(mobapi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public Fses1Fragment get() {
        Fses1Fragment result = new Fses1Fragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(Fses1Fragment object) {
        object.userton = userton.get();
        object.mobapi = mobapi.get();
        // The superclass binding runs after this class's own fields are set. It fills the fields
        // that AlrovioFragment declares.
        supertype.injectMembers(object);
    }

}
