/*
 * Dagger members-injection binding for GameDownloader. attach asks the linker for the Userton and
 * Mobapi bindings, and getDependencies reports both as member dependencies. injectMembers copies
 * their current values into the downloader's package-visible fields. attach must run before
 * injectMembers, since until then both binding fields are null.
 */
package com.alrovio.gimnasio.helpers;

import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.Userton;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing field injection for types.
 */
public final class GameDownloader$$InjectAdapter extends Binding<GameDownloader>
		implements MembersInjector<GameDownloader> {

	private Binding<Userton> userton;
	private Binding<Mobapi> mobapi;

	public GameDownloader$$InjectAdapter() {
		// The null provide key means this binding only injects members and cannot construct a
		// GameDownloader; false marks it as not a singleton.
		super(null, "members/com.alrovio.gimnasio.helpers.GameDownloader",
				false, GameDownloader.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		userton = (Binding<Userton>) linker.requestBinding(
				"com.alrovio.gimnasio.util.Userton", GameDownloader.class,
				getClass().getClassLoader());
		mobapi = (Binding<Mobapi>) linker.requestBinding(
				"com.alrovio.gimnasio.data.Mobapi", GameDownloader.class,
				getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(userton);
		injectMembersBindings.add(mobapi);
	}

	@Override
	public void injectMembers(GameDownloader object) {
		object.userton = userton.get();
		object.mobapi = mobapi.get();
	}

}
