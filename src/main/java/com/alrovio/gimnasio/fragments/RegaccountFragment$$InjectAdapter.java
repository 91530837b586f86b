/*
 * Supplies a Dagger 1 object graph with RegaccountFragment instances and injects their fields.
 * attach asks the linker for bindings to Userton, Mobapi and the members of AlrovioFragment, and
 * getDependencies reports all three as member-injection dependencies. injectMembers fills the two
 * @Inject fields and then hands the object to the supertype binding, so fields inherited from
 * AlrovioFragment are injected too. get builds a new fragment and runs the same injection. attach
 * has to run before get or injectMembers, because the three binding fields stay null until it
 * does.
 */
package com.alrovio.gimnasio.fragments;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegaccountFragment$$InjectAdapter extends Binding<RegaccountFragment> implements Provider<RegaccountFragment>, MembersInjector<RegaccountFragment> {
    private Binding<Userton> userton;
    private Binding<Mobapi> mobapi;
    private Binding<AlrovioFragment> supertype;

    public RegaccountFragment$$InjectAdapter() {
        // The first key is used to provide the type and the "members/" key to inject into an
        // existing instance; false means no single shared instance is kept.
        super("com.alrovio.gimnasio.fragments.RegaccountFragment", "members/com.alrovio.gimnasio.fragments.RegaccountFragment", false, RegaccountFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", RegaccountFragment.class, getClass().getClassLoader());
        mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", RegaccountFragment.class, getClass().getClassLoader());
        supertype = (Binding<AlrovioFragment>) linker.requestBinding("members/com.alrovio.gimnasio.fragments.AlrovioFragment", RegaccountFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userton);
        injectMembersBindings.add(mobapi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RegaccountFragment get() {
        RegaccountFragment result = new RegaccountFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RegaccountFragment object) {
        object.userton = userton.get();
        object.mobapi = mobapi.get();
        // Runs after the subclass fields are set, so the superclass's own injected fields are
        // filled on the same object.
        supertype.injectMembers(object);
    }

}
