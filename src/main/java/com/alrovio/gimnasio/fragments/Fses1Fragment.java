/*
 * Shows the first page of the end-of-session pager: a grid of the session's games and a countdown
 * to the next session. The session is read from Userton, or fetched from Mobapi when Userton has
 * none. initialize fills the grid, asks Mobapi for the user to get the current time, and stores
 * the milliseconds left until nextSession in Userton as the clock. A java.util.Timer posts
 * EvTickSession every second, and onTickSessionEvent counts that clock down on the main thread.
 * Several cases send the activity to screen 0 with cambiaPantalla.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.adapters.FinsesThumbAdapter;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvNewSession;
import com.alrovio.gimnasio.event.EvTickSession;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fses1Fragment extends AlrovioFragment {

    // Bindeando vistas
    @BindView(R.id.fses_Ses)
    GridView gridView;

    @BindView(R.id.diacont)
    RelativeLayout diacont;
    @BindView(R.id.dias)
    TextView dias;
    @BindView(R.id.hourcont)
    RelativeLayout hourcont;
    @BindView(R.id.horas)
    TextView horas;
    @BindView(R.id.mincont)
    RelativeLayout mincont;
    @BindView(R.id.minutos)
    TextView minutos;
    @BindView(R.id.seccont)
    RelativeLayout seccont;
    @BindView(R.id.segundos)
    TextView segundos;

    @BindView(R.id.reloj_session)
    RelativeLayout reloj_session;

    // Rootview
    private View rootView;

    // JUEGOS
    private ArrayList<SessGame> Games;
    private FinsesThumbAdapter adapter;

    @Inject
    Userton userton;

    @Inject
    Mobapi mobapi;

    private Session sess;

    DashboardActivity activity;

    String txtReloj;

    // Reloj
    Timer t = null;

    // Fecha proxima sesion
    private Date proxima = null;

    // Focus
    protected Boolean focusMenu = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getActivity is set here. It must be a
        // DashboardActivity.
        activity = (DashboardActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fses_1, container, false);

        ButterKnife.bind(this, rootView);

        // FinsessionFragment stores the session in Userton when its request returns. If that has
        // not happened yet, this page fetches the session itself.
        sess = userton.getSession();
        if (sess != null) {
            initialize();
        } else {
            getSession();
        }

        return rootView;
    }

    public void initialize() {
        if (isAdded()) {
            Games = new ArrayList<>(Arrays.asList(sess.games));
            // With no next session there is nothing to count down, so the activity is sent to
            // screen 0 instead.
            if (sess.nextSession != null) {
                proxima = Utils.StringToDate(sess.nextSession);
                mobapi.User(new ApiCallback<User>() {
                    @Override
                    public void onApiResponse(User resp) {
                        // The current time comes from the user response's timestamp rather than
                        // the device clock.
                        Date ahora = Utils.StringToDateDg(resp.timestamp);
                        // Stores the result of Utils.getDateDiff between that time and proxima in
                        // milliseconds. onTickSessionEvent counts this value down.
                        userton.setReloj(Utils.getDateDiff(ahora, proxima, TimeUnit.MILLISECONDS));
                        // The timer starts only after the clock is stored, and proxima is already
                        // set at that point, so the first tick reads a real value.
                        startTimer();
                    }

                    @Override
                    public void onApiError(com.alrovio.gimnasio.data.api.models.Error e) {
                        Log.d(Alrovio.DEBUG_TAG, e.error);
                    }
                });
            } else {
                activity.cambiaPantalla(0);
            }

            // The first game whose played value is "0" sends the activity to screen 0 and ends the
            // loop. The grid is still filled afterwards.
            for (int x = 0; x < Games.size(); x++) {
                SessGame g = Games.get(x);
                if (g.played.equals("0")) {
                    activity.cambiaPantalla(0);
                    break;
                }
            }

            adapter = new FinsesThumbAdapter(getActivity(), Games);
            gridView.setAdapter(adapter);

            // When the clock gains focus, its content description is logged. onTickSessionEvent
            // rewrites that description on every tick.
            reloj_session.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        Utils.Logd("" + view.getContentDescription());
                    }
                }
            });
        }
    }

    private void getSession() {
        int accessibility = 0;
        if (activity.getAccesibleOn()) {
            accessibility = 1;
        }

        mobapi.Session(new ApiCallback<SesContainer>() {
            @Override
            public void onApiResponse(SesContainer response) {
                Session sess = response.session;
                userton.setSession(sess);
                // The callback's local sess hides the field, so the field is set explicitly here
                // for initialize to read.
                Fses1Fragment.this.sess = sess;

                // A null nextSession calls cambiaPantalla(0). If the session is also not finished,
                // the else branch below calls it a second time.
                if (sess.nextSession == null) {
                    activity.cambiaPantalla(0);
                }

                // Test if we have session finished or no
                if (sess.finished()) {
                    initialize();
                } else {
                    activity.cambiaPantalla(0);
                }
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                // Without a session there is nothing to show here: the home page fetches it again
                // and shows its error if that fails too.
                Log.d(Alrovio.DEBUG_TAG, error.error);
                // This callback never calls initialize, so the grid stays empty.
                activity.cambiaPantalla(0);
            }
        }, accessibility);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((Alrovio) activity.getApplication()).inject(this);
    }

    @Override
    public void onResume() {
        // The timer restarts on every resume. Until proxima is set, each tick does nothing.
        super.onResume();
        stopTimer();
        startTimer();
    }


    @Override
    public void onDetach() {
        stopTimer();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * cancel stops future ticks and purge drops the cancelled task. Setting t to null makes later
     * calls no-ops, so this is safe to call from several lifecycle methods.
     */
    public void stopTimer() {
        if (t != null) {
            t.cancel();
            t.purge();
            t = null;
        }
    }

    public void startTimer() {
        Log.d(Alrovio.DEBUG_TAG, "Iniciamos el timer");
        // Stopping first keeps at most one Timer, so a second start cannot double the tick rate.
        stopTimer();
        t = new Timer();
        // The first tick fires at once and later ticks every 1000 ms on the Timer's thread.
        // EventBus delivers them on the main thread because the subscriber uses ThreadMode.MAIN.
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EvTickSession());
            }
        }, 0, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTickSessionEvent(EvTickSession event) {
        if (proxima != null) {
            // The clock is read before 1000 is subtracted, so each tick shows the value from
            // before the decrement. For example, a stored 90061000 ms splits into 1 day, leaving
            // 3661000, then 1 hour, leaving 61000, then 1 minute, leaving 1000, then 1 second. The
            // stored clock becomes 90060000.
            long diff = userton.getReloj();
            userton.setReloj(diff - 1000);
            int diffDays = (int) (diff / (1000 * 60 * 60 * 24));
            // In long: a day is 86400000 ms, so 25 days or more would not fit in an int.
            diff = diff - (diffDays * 24L * 60 * 60 * 1000);
            int diffHours = (int) (diff / (60 * 60 * 1000));
            // diffHours is below 24 here, so diffHours * 3600000 is at most 82800000 and fits in
            // an int.
            diff = diff - (diffHours * 60 * 60 * 1000);
            int diffMin = (int) ((diff / (60 * 1000)) % 60);
            diff = diff - (diffMin * 60 * 1000);
            int diffSec = (int) ((diff / 1000) % 60);

            if (diffDays > 0) {
                dias.setText(String.valueOf(diffDays));
                diacont.setVisibility(View.VISIBLE);
            } else {
                dias.setText(String.valueOf(0));
                diacont.setVisibility(View.GONE);
            }
            // The hours block is shown when hours are positive, and also when hours are zero but
            // days remain. For 1 day and 0 hours it shows "0".
            if (diffHours > 0) {
                horas.setText(String.valueOf(diffHours));
                hourcont.setVisibility(View.VISIBLE);
            } else {
                horas.setText(String.valueOf(0));
                if (diffHours == 0 && diffDays == 0) {
                    hourcont.setVisibility(View.GONE);
                } else {
                    hourcont.setVisibility(View.VISIBLE);
                }
            }
            if (diffMin > 0) {
                minutos.setText(String.valueOf(diffMin));
                mincont.setVisibility(View.VISIBLE);
            } else {
                minutos.setText(String.valueOf(0));
                // The minutes block is hidden whenever both minutes and hours are zero, whatever
                // the days are.
                if (diffMin == 0 && diffHours == 0) {
                    mincont.setVisibility(View.GONE);
                } else {
                    mincont.setVisibility(View.VISIBLE);
                }
            }
            segundos.setText(String.valueOf(diffSec));

            // When the remaining seconds, minutes, hours and days all reach zero, EvNewSession is
            // posted once and the clock stops; a resume starts it again.
            if ((int) ((userton.getReloj() / 1000) % 60) <= 0 && diffMin <= 0 && diffHours <= 0 && diffDays <= 0) {
                EventBus.getDefault().post(new EvNewSession());
                stopTimer();
            }

            // The description is formatted with hours, minutes and seconds only. Days are not
            // passed.
            txtReloj = activity.getResources().getString(R.string.accessibility_end_session_clock);
            reloj_session.setContentDescription(String.format(txtReloj, String.valueOf(diffHours), String.valueOf(diffMin), String.valueOf(diffSec)));

        }
    }
}
