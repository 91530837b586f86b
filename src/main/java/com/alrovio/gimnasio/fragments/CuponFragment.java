/*
 * Screen for redeeming a coupon inside DashboardActivity. onAttach injects the Navigator, Userton,
 * Mobapi and ReviewData fields through the application. onCreateView then binds the views, sets
 * the activity title and hides the result panel. Tapping the redeem button wraps the typed text in
 * a Cupon, hides the keyboard and sends it through Mobapi; the callback either swaps the form for
 * the result panel or keeps the form and shows the server message as an error.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Cupon;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CuponFragment extends AlrovioFragment {
    @Inject Navigator capitan;
    @Inject Userton userton;
    @Inject Mobapi mobapi;
    @Inject ReviewData review;

    @BindView(R.id.cuponForm) RelativeLayout cuponForm;
    @BindView(R.id.cuponResult) RelativeLayout cuponResult;
    @BindView(R.id.cupon) EditText cupon;
    @BindView(R.id.btnCupon) Button btnCupon;
    @BindView(R.id.textoCupon) TextView textoCupon;
    @BindView(R.id.btn_train) Button btnTrain;
    @BindView(R.id.cuponError) TextView cuponError;

    DashboardActivity activity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cupon, container, false);
        // Binding must happen before any view field is touched below; until then those fields are
        // null.
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if any other activity hosts this fragment, and later
        // code relies on activity for the title and for screen changes.
        activity = (DashboardActivity) getActivity();
        activity.setTitulo("Canjear Cupón");
        // Only the form shows at first; the result panel appears once a redemption succeeds.
        cuponResult.setVisibility(View.GONE);

        btnCupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Cupon cpn= new Cupon();
                cpn.cupon = cupon.getText().toString();
                // Hides any message left from an earlier failed attempt before the new request
                // goes out.
                cuponError.setVisibility(View.INVISIBLE);

                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in the window can supply the token needed to close the soft keyboard.
                imm.hideSoftInputFromWindow(textoCupon.getWindowToken(), 0);

                mobapi.Cupon(cpn, new ApiCallback<Error>() {
                    @Override
                    public void onApiResponse(Error response) {
                        // The redeemed coupon's form gives way to the result
                        cuponForm.setVisibility(View.GONE);
                        cuponResult.setVisibility(View.VISIBLE);
                        // The success payload has the same Error type, and its error text is what
                        // the user sees as the outcome.
                        textoCupon.setText(response.error);
                        review.reviewUser();
                        capitan.setNext(0);
                    }

                    @Override
                    public void onApiError(Error error) {
                        Log.d(Alrovio.DEBUG_TAG, error.error);
                        // On failure the form stays usable, so the user can correct the code and
                        // try again.
                        cuponForm.setVisibility(View.VISIBLE);
                        cuponResult.setVisibility(View.INVISIBLE);
                        cuponError.setText(error.error);
                        cuponError.setVisibility(View.VISIBLE);
                    }
                });
            }
        });



        btnTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.cambiaPantalla(0);
            }
        });
        // Posted once the view is built, so whatever shows the loading indicator can hide it.
        EventBus.getDefault().post(new EvHideLoading());
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        // onAttach runs before onCreateView, so the injected fields are set before the click
        // handlers can use them.
        alrovio.inject(this);
    }
}
