/*
 * Supplies DashboardActivity to the Dagger object graph, either by building a new instance or by
 * filling the @Inject fields of an existing one. The Linker calls attach first, which looks up one
 * binding per injected field plus the members binding of AlrovioActivity. getDependencies then
 * reports them. get and injectMembers may only run after attach, because until then the binding
 * fields are null. injectMembers copies each dependency into the activity's package-visible fields
 * and ends with the superclass's fields.
 */
package com.alrovio.gimnasio.activities;

import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardActivity$$InjectAdapter extends Binding<DashboardActivity>
        implements Provider<DashboardActivity>, MembersInjector<DashboardActivity> {

    private Binding<Navigator> capitan;
    private Binding<Userton> userton;
    private Binding<CheckGame> checkGame;
    private Binding<ReviewData> reviewData;
    private Binding<PrefUtils> prefutils;
    private Binding<AlrovioActivity> supertype;

    public DashboardActivity$$InjectAdapter() {
        // The first key serves provide requests and the "members/" key serves field-injection
        // requests. false marks the binding as not a singleton, so each get() yields a new
        // activity.
        super("com.alrovio.gimnasio.activities.DashboardActivity", "members/com.alrovio.gimnasio.activities.DashboardActivity", false,
                DashboardActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        capitan = (Binding<Navigator>) linker.requestBinding("com.alrovio.gimnasio.util.Navigator", DashboardActivity.class,
                getClass().getClassLoader());
        userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", DashboardActivity.class,
                getClass().getClassLoader());
        checkGame = (Binding<CheckGame>) linker.requestBinding("com.alrovio.gimnasio.util.CheckGame", DashboardActivity.class,
                getClass().getClassLoader());
        reviewData = (Binding<ReviewData>) linker.requestBinding("com.alrovio.gimnasio.util.ReviewData", DashboardActivity.class,
                getClass().getClassLoader());
        prefutils = (Binding<PrefUtils>) linker.requestBinding("com.alrovio.gimnasio.util.PrefUtils", DashboardActivity.class,
                getClass().getClassLoader());

        // AlrovioActivity is requested by its members key only, so just its field injection is
        // resolved here and no way to construct it is needed.
        supertype = (Binding<AlrovioActivity>) linker.requestBinding("members/com.alrovio.gimnasio.activities.AlrovioActivity",
                DashboardActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings) {
        // All six go into the members set and getBindings stays empty, since the activity is built
        // with its no-argument constructor.
        injectMembersBindings.add(capitan);
        injectMembersBindings.add(userton);
        injectMembersBindings.add(checkGame);
        injectMembersBindings.add(reviewData);
        injectMembersBindings.add(prefutils);
        injectMembersBindings.add(supertype);
    }

    @Override
    public DashboardActivity get() {
        DashboardActivity result = new DashboardActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DashboardActivity object) {
        object.capitan = capitan.get();
        object.userton = userton.get();
        object.checkGame = checkGame.get();
        object.reviewData = reviewData.get();
        object.prefutils = prefutils.get();


        // The subclass fields are filled before the superclass's own fields.
        supertype.injectMembers(object);
    }
}
