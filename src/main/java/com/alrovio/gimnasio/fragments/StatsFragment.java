/*
 * Shows five Statprogress bars filled from the Mobapi Stats call. app.inject fills userton and
 * mobapi in onAttach, before onCreateView inflates the layout, binds the views with ButterKnife
 * and starts the request. Each Stat in the response goes to setStat, which picks a bar by area
 * sid, sets its index and percentile, gives it a spoken description and posts EvHideLoading. An
 * error posts EvHideLoading without touching the bars. In accessible mode the info and full-stats
 * buttons are hidden and focus moves to the dashboard menu after a delay; otherwise the info
 * button opens a dialog.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Stat;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.view.Statprogress;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class StatsFragment extends AlrovioFragment {

    /**
     * There are five bars, one per area, and setStat chooses among them by sid.
     */
    @BindView(R.id.Stats_ubi)
    Statprogress ubi;

    @BindView(R.id.Stats_FE)
    Statprogress fe;

    @BindView(R.id.Stats_Att)
    Statprogress att;

    @BindView(R.id.Stats_PR)
    Statprogress pr;

    @BindView(R.id.Stats_Mem)
    Statprogress mem;

    @BindView(R.id.infobtn)
    ImageView infoBtn;

    @BindView(R.id.goFullStats)
    Button goFullStats;

    @Inject
    Userton userton;

    @Inject
    Mobapi mobapi;

    private View rootView;
    /**
     * Set in onCreateView and used by setStat, showInfo and launchFocusMenu, so those must run
     * after the view is created.
     */
    DashboardActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        ButterKnife.bind(this, rootView);
        // The cast requires the host to be a DashboardActivity, which supplies getAccesibleOn and
        // focusMenu below.
        activity = (DashboardActivity) getActivity();

        mobapi.Stats(new ApiArrayCallback<Stat>() {
            @Override
            public void onApiResponse(ArrayList<Stat> response) {
                // Walks the list once and calls setStat for every element. With an empty list
                // setStat never runs and no EvHideLoading is posted from here.
                Iterator<Stat> itr = response.iterator();
                Boolean last = false;
                while (itr.hasNext()) {
                    Stat element = itr.next();
                    // Checked after next(), so only the final element gets last = true. For three
                    // stats the calls pass false, false, true.
                    if (!itr.hasNext()) {
                        last = true;
                    }
                    StatsFragment.this.setStat(element, last);
                }
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                // The bars stay empty; the loading indicator goes
                EventBus.getDefault().post(new EvHideLoading());
            }
        });

        if (activity.getAccesibleOn()) {
            infoBtn.setVisibility(View.GONE);
            goFullStats.setVisibility(View.GONE);
            launchFocusMenu();
        } else {
            infoBtn.setVisibility(View.VISIBLE);
            goFullStats.setVisibility(View.VISIBLE);

            infoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInfo();
                }
            });
        }

        return rootView;
    }

    private void setStat(Stat st, Boolean last) {

        Statprogress v = null;
        String description = "";
        // Format string for the four area bars. The final bar uses the _last variant, and the code
        // passes both variants the same three arguments.
        String btext = activity.getResources().getString(R.string.accessibility_bar);
        if (last) {
            btext = activity.getResources().getString(R.string.accessibility_bar_last);
        }

        // Sids 1 to 4 map to fe, att, pr and mem, with a Spanish area name as the first argument.
        // Sid 5 maps to ubi and uses its own two-argument format.
        switch (st.area.sid) {
            case 1:
                v = fe;
                // Index and percentile are floored to whole numbers for speech: indice 73.9 and
                // perc 41.2 are read as 73 and 41.
                description = String.format(btext, "funciones ejecutivas", (int) Math.floor(st.indice), (int) Math.floor(st.perc));
                break;
            case 2:
                v = att;
                description = String.format(btext, "atenci\u00f3n", (int) Math.floor(st.indice), (int) Math.floor(st.perc));
                break;
            case 3:
                v = pr;
                description = String.format(btext, "percepci\u00f3n y rapidez", (int) Math.floor(st.indice), (int) Math.floor(st.perc));
                break;
            case 4:
                v = mem;
                description = String.format(btext, "memoria", (int) Math.floor(st.indice), (int) Math.floor(st.perc));
                break;

            case 5:
                v = ubi;
                description = String.format(activity.getResources().getString(R.string.accessibility_ubi_bar), (int) Math.floor(st.indice), (int) Math.floor(st.perc));
                break;
        }

        v.setIndex(st.indice);
        v.setPercentil(st.perc);
        // Making the bar focusable, also in touch mode, lets accessibility services land on it and
        // read the description set below.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.setContentDescription(description);

        // Posted once per stat, so a five-item response posts the hide-loading event five times.
        EventBus.getDefault().post(new EvHideLoading());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection here runs before onCreateView, which depends on mobapi being set.
        Alrovio app = (Alrovio) activity.getApplication();
        app.inject(this);
    }

    public void showInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage(R.string.stats_ubi_text);
        builder.setPositiveButton(R.string.boton_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    public void launchFocusMenu() {
        // The Handler is tied to the looper of the calling thread, so focusMenu runs on the thread
        // that called launchFocusMenu, after waitFocus milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                activity.focusMenu();
            }
        }, waitFocus);
    }
}
