/*
 * Shows the user's account screen, in one of two forms chosen by the hosting DashboardActivity's
 * accessibility flag. onAttach injects Userton and Mobapi through the application object, which
 * fills userton before onCreateView reads it. onCreateView inflates and binds the layout, then
 * takes one of two paths. The accessible path hides every account view and schedules a delayed
 * menu focus. The standard path shows a premium or free block from userton. Both paths post
 * EvHideLoading when they finish.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.util.Userton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MicuentaFragment extends AlrovioFragment {
	DashboardActivity activity;
	private View rootView;
	@Inject Mobapi mobapi;
	@Inject Userton userton;
	
	/*
	 * Basic Info
	 */
	@BindView(R.id.cuentatipo) TextView cuenta_tipo;
	@BindView(R.id.cuenta_actualmente) TextView cuenta_actualmente;
	
	/*
	 * Premium Account Info
	 */
	@BindView(R.id.bloquePremium) RelativeLayout premium;
	@BindView(R.id.cuenta_txt_suscripcion) TextView cuenta_txt_suscripcion;
	@BindView(R.id.cuenta_txt_suscripcion_fecha) TextView fecha;

	/*
	 * Standard Account Info
	 */
	@BindView(R.id.bloqueGratuito) RelativeLayout gratuito;

	@BindView(R.id.micuentaAccesible) RelativeLayout micuentaAccesible;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_micuenta, container, false);
		ButterKnife.bind(this, rootView);

		// The cast requires the host to be a DashboardActivity. The field is set here because
		// launchFocusMenu's delayed task reads it later.
		activity = (DashboardActivity) getActivity();
		// In accessible mode only micuentaAccesible stays visible. The type, status, subscription
		// and date views are all hidden.
		if(activity.getAccesibleOn()) {
			micuentaAccesible.setVisibility(View.VISIBLE);
			cuenta_tipo.setVisibility(View.GONE);
			gratuito.setVisibility(View.GONE);
			premium.setVisibility(View.GONE);
			cuenta_actualmente.setVisibility(View.GONE);
			cuenta_txt_suscripcion.setVisibility(View.GONE);
			fecha.setVisibility(View.GONE);

			launchFocusMenu();
		} else {
			micuentaAccesible.setVisibility(View.GONE);
			cuenta_tipo.setVisibility(View.VISIBLE);
			cuenta_actualmente.setVisibility(View.VISIBLE);
			cuenta_txt_suscripcion.setVisibility(View.GONE);
			fecha.setVisibility(View.GONE);

			// If userton.premium throws, prem stays false and the free block is shown.
			Boolean prem = false;
			try {
				prem = userton.premium();
			} catch (Userton.UsertonException e) {
				e.printStackTrace();
			}

			if(prem) {
				cuenta_tipo.setText(getActivity().getString(R.string.cuenta_tipo_premium));
				gratuito.setVisibility(View.GONE);
				premium.setVisibility(View.VISIBLE);
				cuenta_txt_suscripcion.setVisibility(View.VISIBLE);
				fecha.setVisibility(View.VISIBLE);

				// A null downgrade means there is no end date, so the subscription text becomes
				// the cuenta_vitalicia string. Any other value is parsed as an end date.
				String downgrade = userton.userAPI.downgrade;
				if (downgrade != null) {
					try {
						// The stored text is month-day-year with 24-hour time. It is re-shown as a
						// date only, in the device's default locale and medium style. If parsing
						// fails, the stack trace is printed and fecha is left unchanged.
						DateFormat originalFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
						Date date = originalFormat.parse(userton.userAPI.downgrade);

						DateFormat df = DateFormat.getDateInstance();

						fecha.setText(df.format(date));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					cuenta_txt_suscripcion.setText(getActivity().getString(R.string.cuenta_vitalicia));
				}
			} else {
				cuenta_tipo.setText(getActivity().getString(R.string.cuenta_tipo));
				premium.setVisibility(View.GONE);
				gratuito.setVisibility(View.VISIBLE);
			}
		}
		
		// The loading event is posted on both paths, after the views have been set.
		EventBus.getDefault().post(new EvHideLoading());
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Injection happens in onAttach, which the fragment lifecycle runs before onCreateView.
		Alrovio app = (Alrovio) activity.getApplication();
		app.inject(this);
	}

	/**
	 * Posts activity.focusMenu to run after waitFocus milliseconds, on the Looper of the thread
	 * that calls this method.
	 */
	public void launchFocusMenu() {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.focusMenu();
			}
		}, waitFocus);
	}
}
