/*
 * Shows a two-page statistics pager with a dot indicator and a title per page, plus a button for
 * choosing a training area. When the view is created it restores the saved area and filter from
 * preferences, then fetches the area list and the evolution indices. Results go out on EventBus as
 * EvFSArea, EvFSevol and EvFSstats events. Input arrives the same way: EvFSStatstype supplies the
 * filter list, EvFSfiltro the chosen filter index, and EvUpdtStats asks for a fresh stats fetch.
 * Dagger fills prefs and mobapi in onAttach, which runs before onCreateView reads them.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Stat;
import com.alrovio.gimnasio.data.api.models.StatType;
import com.alrovio.gimnasio.data.api.models.Statevolution;
import com.alrovio.gimnasio.event.EvFSArea;
import com.alrovio.gimnasio.event.EvFSevol;
import com.alrovio.gimnasio.event.EvFSfiltro;
import com.alrovio.gimnasio.event.EvFSstats;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullStatsFragment extends AlrovioFragment {

    @BindView(R.id.fstatsPager)
    ViewPager Statspager;
    @BindView(R.id.botonera)
    RelativeLayout botonera;
    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;
    @Inject
    PrefUtils prefs;
    @BindView(R.id.stat_btn_areas)
    Button btn_areas;
    @BindView(R.id.fs_pager_p1)
    ImageView pagr1;
    @BindView(R.id.fs_pager_p2)
    ImageView pagr2;

    public FStatsPagerAdapter pagerAdapter;
    public Analytic analytic;

    /**
     * Built in the same order as Areas, so index i in the dialog and in both lists refers to the
     * same area.
     */
    public ArrayList<String> AreasNames;
    public ArrayList<String> FiltrosName;
    /**
     * Null until the Areas request succeeds.
     */
    public ArrayList<Area> Areas;
    /**
     * Set only by onFSStatstypeEvent.
     */
    public ArrayList<StatType> Filtros;
    /**
     * Holds the sid of the selected area, not a list index; onCreateView overwrites this default
     * from preferences.
     */
    public int area = 1;
    /**
     * Index into Filtros, not a tag.
     */
    public int filtro = 0;
    DashboardActivity activity;
    /**
     * Evolution indices parsed to doubles; each successful getEvolution replaces the list.
     */
    public ArrayList<Double> stats;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fullstats, container, false);
        ButterKnife.bind(this, rootView);
        // The host must be a DashboardActivity, or this cast throws ClassCastException.
        activity = (DashboardActivity) getActivity();
        analytic = activity.analytic;
        activity.setTitulo(activity.getString(R.string.title_stats_f1));
        // The saved values are strings; "5" and "0" are used when nothing is saved, and a
        // non-numeric saved value makes parseInt throw NumberFormatException.
        area = Integer.parseInt(prefs.getFromPrefs(PrefUtils.PREFS_FULLSTATS_AREA, "5"));
        filtro = Integer.parseInt(prefs.getFromPrefs(PrefUtils.PREFS_FULLSTATS_FILTER, "0"));
        // The pages belong to this fragment's own (child) fragment manager, so they go with its view.
        pagerAdapter = new FStatsPagerAdapter(getChildFragmentManager(), this);
        Statspager.setAdapter(pagerAdapter);

        Statspager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both dots are reset first, so only the dot for the new page ends up highlighted.
                pagr1.setImageResource(R.drawable.pager_dot);
                pagr2.setImageResource(R.drawable.pager_dot);
                switch (position){
                    case 0:
                        activity.setTitulo(activity.getString(R.string.title_stats_f1));
                        pagr1.setImageResource(R.drawable.pager_dot_selected);
                        break;
                    case 1:
                        activity.setTitulo(activity.getString(R.string.title_stats_f2));
                        pagr2.setImageResource(R.drawable.pager_dot_selected);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Areas arrives asynchronously, so until it does the area button has no listener and
        // SetArea(int) finds no list and does nothing; if it fails, the network error is shown.
        mobapi.Areas(new ApiArrayCallback<Area>() {
            @Override
            public void onApiResponse(ArrayList<Area> response) {
                // The names list is rebuilt from scratch on each response, which keeps it the same
                // length and order as Areas.
                Areas = response;
                AreasNames = new ArrayList<>();
                Iterator<Area> itr = response.iterator();
                while (itr.hasNext()) {
                    Area a = itr.next();
                    AreasNames.add(a.name);
                }
                btn_areas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAreasDialog();
                    }
                });

                // Shows the restored area on the button and announces it, without saving it again
                // or refetching the evolution.
                SetArea(area);
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                activity.showNetworkError();
            }
        });

        // Runs alongside the Areas request and uses the area restored from preferences, so it does
        // not wait for the area list.
        getEvolution();

            // Posted right away, before either request has answered.
            EventBus.getDefault().post(new EvHideLoading());
        return rootView;
    }

    public int currentPos() {
        return Statspager.getCurrentItem();
    }

    /**
     * FragmentStatePagerAdapter may destroy pages that are off screen and recreate them later
     * through getItem, keeping their saved state.
     */
    public class FStatsPagerAdapter extends FragmentStatePagerAdapter {

        FullStatsFragment parent;

        public FStatsPagerAdapter(FragmentManager fm, FullStatsFragment parent) {
            super(fm);
            this.parent = parent;
        }

        @Override
        public Fragment getItem(int position) {

            // Only positions 0 and 1 produce a page, which matches getCount.
            AlrovioFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new FStats1Fragment();
                    break;
                case 1:
                    fragment = new FStats2Fragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    /**
     * Requests stats for the selected filter's tag, or for "" while Filtros is empty. For example,
     * with three filters and filtro 2, the third filter's tag is sent. On success it posts the
     * stats and re-announces the current area; errors are ignored.
     */
    public void updateStats(){
        String filter = "";
        if (Filtros.size() > 0) filter = Filtros.get(filtro).tag;
        mobapi.Stats(new ApiArrayCallback<Stat>() {
            @Override
            public void onApiResponse(ArrayList<Stat> response) {
               EventBus.getDefault().post(new EvFSstats(response));
               SetArea(area);
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

            }
        },filter);
    }
    /**
     * Requests the evolution for the current area with 0 as the second argument. Each index string
     * is parsed to a Double, and a non-numeric string throws. A null index list posts nothing, and
     * an error only logs its code.
     */
    private void getEvolution(){
        mobapi.Statevolution(new ApiCallback<Statevolution>() {
            @Override
            public void onApiResponse(Statevolution response) {
                ArrayList<String> datos = response.getIndices();
                if (datos != null) {
                    Iterator<String> itr = datos.iterator();
                    stats = new ArrayList<>();
                    while (itr.hasNext()){
                        stats.add(Double.parseDouble(itr.next()));
                    }
                    EventBus.getDefault().post(new EvFSevol(stats));
                }
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                Log.d(Alrovio.DEBUG_TAG, error.errorCode);
            }
        }, area, 0);
    }
    @Override
    public void onAttach(Activity activity) {
        // Injection happens here, so the injected fields are set before onCreateView runs.
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        alrovio.inject(this);
    }
    /**
     * A full selection: it stores the sid, saves it to preferences, updates the button, announces
     * the area and refetches the evolution for it.
     */
    public void SetArea(Area area){
        this.area = area.sid;
        prefs.saveToPrefs(PrefUtils.PREFS_FULLSTATS_AREA,Integer.toString(area.sid));
        btn_areas.setText(area.name);
        EventBus.getDefault().post(new EvFSArea(area));
        getEvolution();
    }
    /**
     * Display only: it neither saves the sid nor changes this.area. Every area whose sid matches
     * is posted, so duplicate sids would produce several events.
     */
    public void SetArea(int sid){
        if (Areas != null) {
            Iterator<Area> itr = Areas.iterator();
            while (itr.hasNext()) {
                Area a = itr.next();
                if (a.sid == sid) {
                    btn_areas.setText(a.name);
                    EventBus.getDefault().post(new EvFSArea(a));
                }
            }
        }
    }


    //EVENT BUS STUFF
    @Subscribe
    public void onEvUpdtStatsEvent(FStats1Fragment.EvUpdtStats ev) {
        // With the default thread mode this runs on the thread that posted the event.
        updateStats();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFSfiltroEvent(EvFSfiltro filtro) {
        // Only the index changes; no stats are fetched until updateStats runs.
        this.filtro = filtro.pos;
    }
    private void showAreasDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.areaDialogTitle);
        // The item order follows AreasNames, so which indexes that list.
        builder.setItems(AreasNames.toArray(new String[AreasNames.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                analytic.estadisticas("Area");
                Iterator<Area> itr = Areas.iterator();
                String area = AreasNames.get(which);
                while (itr.hasNext()) {
                    Area element = itr.next();
                    // The match is by name, so if two areas share a name, the first one in Areas
                    // is chosen.
                    if (area.equals(element.name)) {
                        SetArea(element);
                        break;
                    }
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    public void Back(){
        // Returns to the first page; it does nothing when that page is already shown.
        if (Statspager.getCurrentItem() != 0) Statspager.setCurrentItem(0);
    }

    @Subscribe
    public void onFSStatstypeEvent (FStats1Fragment.EvFSStatstype ev){
        // Replaces the filter list, its names and the selected index all at once.
        FiltrosName = ev.filtrosName;
        Filtros = ev.filtros;
        filtro = ev.filtro;
    }

}
