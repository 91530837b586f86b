/*
 * Shows the user's name, nickname, email and premium state, and moves screen-reader focus to the
 * name view. onAttach injects userton, onCreate keeps the host as a DashboardActivity, and
 * onCreateView binds the views and calls initialize, which fills them from userton. While started,
 * the fragment listens on the default EventBus: a new user refills the views, a null user posts
 * EvLogout, and an opened menu moves focus.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvMenuOpened;
import com.alrovio.gimnasio.event.EvUser;
import com.alrovio.gimnasio.util.Userton;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends Fragment {

	private View rootView;
	@BindView(R.id.prof_nombre)		TextView nombre;
	@BindView(R.id.prof_nickname)	TextView nickname;
	@BindView(R.id.prof_email)		TextView email;
	@BindView(R.id.prof_premium)		TextView premium;
	@BindView(R.id.mejora_btn_profile)		Button mejora;
	@BindView(R.id.bloque_profile)	RelativeLayout bloque_profile;

	@Inject Userton userton;
	DashboardActivity activity;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the host is a DashboardActivity; initialize
		// and the upgrade button both call into it.
		activity = (DashboardActivity)getActivity();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Injection runs here, before onCreate and onCreateView, so userton is set by the time
		// initialize reads it.
		Alrovio alrovio = (Alrovio)activity.getApplication();
		alrovio.inject(this);
	}



	@Override
	public void onStart() {
		super.onStart();
		// Events posted while the fragment is stopped are not delivered to it, because it is
		// registered only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profile, container, false);

		// Binding must come before initialize, which writes to the bound views.
		ButterKnife.bind(this,rootView);

		initialize();

		return rootView;
	}

	public void initialize() {
		try {
			String nombreTxt = userton.getNombre();
			String emailTxt = userton.getMail();
			// An empty name or email posts EvLogout, but the views below are still filled.
			if(nombreTxt.equals("") || emailTxt.equals("")) {
				EventBus.getDefault().post(new EvLogout());
			}
			String nickTxt = userton.getUsername();


			if (userton.premium()){
				mejora.setVisibility(View.GONE);
				premium.setVisibility(View.VISIBLE);
			} else {
				mejora.setVisibility(View.VISIBLE);
				premium.setVisibility(View.GONE);
				mejora.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.mejorapremium(v);
					}
				});
			}
			// Accessible mode hides both views whatever the premium state; a premium user in that
			// mode sees neither the label nor the button.
			if(activity.getAccesibleOn()){
				mejora.setVisibility(View.GONE);
				premium.setVisibility(View.GONE);
			}

			nombre.setText(nombreTxt);
			email.setText(emailTxt);
			nickname.setText(nickTxt);

			bloque_profile.setFocusableInTouchMode(false);
			bloque_profile.setFocusable(false);


		} catch (Userton.UsertonException e) {
			e.printStackTrace();
		}
	}


	@Subscribe
	public void onUserEvent(EvUser ev) {
		if(ev.user == null) {
			EventBus.getDefault().post(new EvLogout());
		} else {
			userton.setUser(ev.user);
			initialize();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setFocus(EvMenuOpened ev){
		// The subscriber runs on the main thread, so this Handler posts there; focus and both
		// accessibility events follow 250 ms after the event.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				nombre.requestFocus();
				nombre.requestFocusFromTouch();
				nombre.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
				nombre.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
			}
		},250);
	}


	public void firstFocus(){
		// Same steps as setFocus, after 275 ms; new Handler() needs the calling thread to have a
		// Looper, such as the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				nombre.requestFocus();
				nombre.requestFocusFromTouch();
				nombre.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
				nombre.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
			}
		},275);
	}


}
