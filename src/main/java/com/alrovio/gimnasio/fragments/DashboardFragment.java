/*
 * Home screen of DashboardActivity that loads the user's active session and lists its games.
 * onAttach injects Userton and Mobapi. onCreateView binds the views, requests the session and
 * schedules one more request a second later, then places the game list below either the
 * accessibility logos or the session title. getSession stores the fetched session in Userton and
 * either announces that it has finished or hands its games to setSession, which fills a grid in
 * landscape or a list in portrait on the UI thread. A failed request switches the screen to an
 * error state, and EvUser events on the EventBus trigger a reload or a logout.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.adapters.DashThumbAdapter;
import com.alrovio.gimnasio.adapters.FinsesThumbAdapter;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.event.EvEndSession;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvPlayGameSession;
import com.alrovio.gimnasio.event.EvUser;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DashboardFragment extends AlrovioFragment {
    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;


    @BindView(R.id.sesactiva_title)
    TextView tituloSes;
    /**
     * Both list fields are optional bindings, so either may be null depending on the inflated
     * layout.
     */
    @Nullable @BindView(R.id.listSes_activa)
    ListView ThumbList;
    @Nullable @BindView(R.id.listSes_activa_grid)
    GridView ThumbListGrid;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.tut_btn)
    Button btn;
    @BindView(R.id.dashboard_logos_accesibilidad) RelativeLayout logos_accessibility;
    DashboardActivity activity;
    DashThumbAdapter NavAdapter;
    FinsesThumbAdapter Nav2Adapter;
    private View rootView;
    /**
     * Games of the current session in display order; positions from the list or grid index
     * straight into it.
     */
    private ArrayList<SessGame> Games;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, rootView);
        activity = (DashboardActivity) getActivity();
        activity.setTitulo("alrovio");
        try {
            // The return value of getUser is unused; if it throws UsertonException, the immediate
            // getSession call is skipped and only the stack trace is printed.
            userton.getUser();
            getSession();
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
        }

        // Requests the session once more after 1000 ms whatever happened above, on the Timer's own
        // thread; setSession does its view work through runOnUiThread, so it does not depend on
        // the calling thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getSession();
            }
        };
        new Timer().schedule(task, 1000);

        RelativeLayout.LayoutParams p;
        // With accessibility on, the logos replace the title and the list is anchored below them;
        // otherwise the title shows and the list sits below it.
        if (ThumbList != null) {
            p = (RelativeLayout.LayoutParams) ThumbList.getLayoutParams();

            if (activity.getAccesibleOn()) {
                logos_accessibility.setVisibility(View.VISIBLE);

                logos_accessibility.setContentDescription(activity.getResources().getString(R.string.accessibility_logos_dashboard));
                tituloSes.setVisibility(View.GONE);
                p.addRule(RelativeLayout.BELOW, R.id.dashboard_logos_accesibilidad);
            } else {
                logos_accessibility.setVisibility(View.GONE);
                tituloSes.setVisibility(View.VISIBLE);
                p.addRule(RelativeLayout.BELOW, R.id.sesactiva_title);
            }
            // Reassigning the params makes the new BELOW rule take effect.
            ThumbList.setLayoutParams(p);
        }


        // Same placement for the grid layout, which also stops being clickable while accessibility
        // is on.
        if (ThumbListGrid != null) {

            p = (RelativeLayout.LayoutParams) ThumbListGrid.getLayoutParams();

            if (activity.getAccesibleOn()) {
                logos_accessibility.setVisibility(View.VISIBLE);
                logos_accessibility.setContentDescription(activity.getResources().getString(R.string.accessibility_logos_dashboard));
                tituloSes.setVisibility(View.GONE);
                p.addRule(RelativeLayout.BELOW, R.id.dashboard_logos_accesibilidad);
                ThumbListGrid.setClickable(false);
            } else {
                logos_accessibility.setVisibility(View.GONE);
                tituloSes.setVisibility(View.VISIBLE);
                p.addRule(RelativeLayout.BELOW, R.id.sesactiva_title);
            }
            ThumbListGrid.setLayoutParams(p);
        }
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        // Injection here precedes onCreateView, so userton and mobapi are ready when the first
        // session request is made there.
        alrovio.inject(this);
    }

    /**
     * Replaces Games with a copy of the given array and, if the fragment is attached, rebuilds the
     * list or grid on the UI thread; when detached the data is kept but no view is touched, since
     * getActivity may then be null.
     */
    public void setSession(SessGame[] Gams) {
        Games = new ArrayList<>(Arrays.asList(Gams));
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Orientation picks the view: the grid in landscape, the list in portrait, and
                    // each branch does nothing if its view is absent from the current layout.
                    if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                        tituloSes.setSingleLine(true);
                        if (ThumbListGrid != null) {
                            ThumbListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    playGame(position, view);
                                }
                            });
                            Nav2Adapter = new FinsesThumbAdapter(activity, Games);
                            ThumbListGrid.setAdapter(Nav2Adapter);
                            if (activity.getAccesibleOn()) {
                                ThumbListGrid.setClickable(false);
                            }
                        }
                    } else if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                        tituloSes.setSingleLine(false);
                        if (ThumbList != null) {
                            ThumbList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    playGame(position, view);
                                }
                            });
                            // Row height splits the list's current height evenly, e.g. 900 px over
                            // 3 games gives 300 px per row; integer division drops any remainder,
                            // and the array must hold at least one game or this throws
                            // ArithmeticException.
                            int Alto = ThumbList.getHeight() / Games.size();
                            NavAdapter = new DashThumbAdapter(activity, Games, Alto);
                            ThumbList.setAdapter(NavAdapter);
                            // With accessibility on, the list itself takes no focus and no clicks.
                            if (activity.getAccesibleOn()) {
                                ThumbList.setItemsCanFocus(false);
                                ThumbList.setFocusable(false);
                                ThumbList.setFocusableInTouchMode(false);
                                ThumbList.setClickable(false);
                            }
                        }
                    }
                    // Set in both orientations: the button starts the whole session through the
                    // activity.
                    btn.setText(getBtnSessionText());
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.playSession(v);
                        }
                    });
                    // The loading indicator is released only after the list or grid has been
                    // filled.
                    EventBus.getDefault().post(new EvHideLoading());
                }
            });
        }
    }


    /**
     * played is a numeric string: 0 means the game has not been played yet and posts a request to
     * start it by keyname, and any other number makes the activity tilt the tapped view; a
     * non-numeric value throws NumberFormatException.
     */
    private void playGame(int position, View view) {
        final SessGame g = Games.get(position);

        if (Integer.parseInt(g.played) == 0) {
            EventBus.getDefault().post(new EvPlayGameSession(g.game.keyname));
        } else {
            activity.tilt(view);
        }
    }

    private void showError() {
        errorText.setVisibility(View.VISIBLE);
        tituloSes.setVisibility(View.GONE);
        // Only one of the two lists exists, depending on the layout in use
        if (ThumbList != null) {
            ThumbList.setVisibility(View.GONE);
        }
        if (ThumbListGrid != null) {
            ThumbListGrid.setVisibility(View.GONE);
        }
        // The button is repurposed: instead of starting the session, it shows the games label and
        // asks the activity for screen 1.
        btn.setText(getResources().getString(R.string.games));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.cambiaPantalla(1);
            }
        });
    }


    private void getSession() {
        // Accessibility is sent with the request as 1 when on and 0 when off.
        int accessibility = 0;
        if (activity.getAccesibleOn())
            accessibility = 1;

        mobapi.Session(new ApiCallback<SesContainer>() {
            @Override
            public void onApiResponse(SesContainer response) {
                Session session = response.session;
                // The session is stored in Userton whether or not it has finished; a finished one
                // ends through EvEndSession without touching the views.
                userton.setSession(session);
                if (session.finished()) {
                    EventBus.getDefault().post(new EvEndSession());
                } else {
                    setSession(session.games);
                }
            }

            @Override
            public void onApiError(Error error) {
                Log.d(Alrovio.DEBUG_TAG, error.error);
                // Errors switch to the error view and release the loading indicator here, because
                // setSession is never reached on this path.
                showError();
                EventBus.getDefault().post(new EvHideLoading());
            }
        }, accessibility);

    }

    /**
     * Label of the start-session button, read from resources; getResources needs the fragment to
     * be attached.
     */
    public String getBtnSessionText() {
        return getResources().getString(R.string.sesactiva_btn);
    }

    /**
     * A null user leads to a logout event, and any other user reloads the session.
     */
    @Subscribe
    public void onUserEvent(EvUser event) {
        if (event.user == null) {
            EventBus.getDefault().post(new EvLogout());
        } else {
            getSession();
        }
    }
}
