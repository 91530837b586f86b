/*
 * Shows a member's stats: four Statprogress gauges, a main index with an arc, and a 100-cell grid
 * whose filled cells mark the percentile of the chosen area. onCreateView binds the views and asks
 * Mobapi for areas and stat types; when the types arrive it restores the saved filter and posts
 * events over EventBus asking for fresh stats. Stats come back as EvFSstats, which fills the
 * gauges and repaints the grid for the current area; area and filter choices also arrive as
 * events. The area and filter fields, the lists from the API and the last stats list are state
 * shared by these handlers.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.adapters.StatsPersonAdapter;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Stat;
import com.alrovio.gimnasio.data.api.models.StatType;
import com.alrovio.gimnasio.event.EvFSArea;
import com.alrovio.gimnasio.event.EvFSfiltro;
import com.alrovio.gimnasio.event.EvFSstats;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.SeekArc;
import com.alrovio.gimnasio.view.Statprogress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dependencies are injected in onAttach and views bound in onCreateView, so both kinds of field
 * are null before those run.
 */
public class FStats1Fragment extends AlrovioFragment {
    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;
    @Inject
    PrefUtils prefs;
    @BindView(R.id.Stats_FE)
    Statprogress fe;
    @BindView(R.id.Stats_Att)
    Statprogress att;
    @BindView(R.id.Stats_PR)
    Statprogress pr;
    @BindView(R.id.Stats_Mem)
    Statprogress mem;
    @BindView(R.id.percentil)
    TextView percentil;
    @BindView(R.id.PersonasGrid)
    GridView personasG;
    @BindView(R.id.stat_btn_segment)
    Button btn_segment;
    @BindView(R.id.lay_stats)
    RelativeLayout lay_stats;
    @BindView(R.id.lay_perc)
    RelativeLayout lay_perc;
    @BindView(R.id.titPercentil)
    TextView titPercentil;
    @BindView(R.id.index_princ)
    TextView index_princ;
    @BindView(R.id.stat_perc_progress)
    SeekArc arc;

    private View rootView;
    public ArrayList<Double> stats;
    /**
     * Last list delivered by onFSstatsEvent; getPerc iterates it, so it must be set before any
     * area repaint.
     */
    private ArrayList<Stat> statsData;

    protected Boolean focusMenu=false;
    public DashboardActivity activity;
    public ArrayList<Area> Areas;
    public ArrayList<String> AreasNames;
    public ArrayList<StatType> Filtros;
    public ArrayList<String> FiltrosName;
    /**
     * Area sid whose percentile the grid shows; read from preferences in onCreateView and changed
     * by SetArea(Area).
     */
    public int area=1;
    /**
     * Index into FiltrosName and Filtros of the chosen filter.
     */
    public int filtro=0;

    public Analytic analytic;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fstats1, container, false);
        // The host must be a DashboardActivity, or the cast throws ClassCastException; its
        // analytic is used later for the filter dialog's tracking.
        activity = (DashboardActivity) getActivity();
        analytic=this.activity.analytic;
        // A saved value that is not a number makes parseInt throw; with nothing saved the area is
        // 0, so the grid stays unpainted unless an Area has sid 0.
        area=Integer.parseInt(prefs.getFromPrefs(PrefUtils.PREFS_FULLSTATS_AREA,"0"));
        // Binding must follow inflation and come before the callbacks and the layout listener
        // below, which all use the bound views.
        ButterKnife.bind(this,rootView);

        // Areas stays null until this response arrives; SetArea(int) does nothing before then.
        mobapi.Areas(new ApiArrayCallback<Area>() {
            @Override
            public void onApiResponse(ArrayList<Area> response) {
                // Only the list and names are stored; the grid is not repainted here, so it waits
                // for the next EvFSstats.
                Areas=response;
                AreasNames=new ArrayList<>();

                Iterator<Area>itr=response.iterator();
                while(itr.hasNext()){
                    Area item=itr.next();
                    AreasNames.add(item.name);
                }
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

            }
        });
        // The filter button gets its click listener only inside this response, so the dialog
        // cannot open before FiltrosName is filled.
        mobapi.Statstypes(new ApiArrayCallback<StatType>() {
            @Override
            public void onApiResponse(ArrayList<StatType> response) {
                Filtros=response;
                Iterator<StatType> itr=Filtros.iterator();
                FiltrosName=new ArrayList<>();
                while(itr.hasNext()) {
                    StatType f=itr.next();
                    FiltrosName.add(f.name);
                }
                btn_segment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFiltrosDialog();
                    }
                });
                // Defaults to the second-to-last filter (the only one, in a list of one) when none
                // is saved, or when the saved one is past the end of the list
                filtro=Integer.parseInt(prefs.getFromPrefs(PrefUtils.PREFS_FULLSTATS_FILTER,Integer.toString(FiltrosName.size()-2)));
                // Example: with 4 filters a saved 7 becomes 2, and with 1 filter the default of -1
                // becomes 0.
                if (filtro < 0 || filtro >= FiltrosName.size()) filtro = Math.max(FiltrosName.size() - 2, 0);
                btn_segment.setText(FiltrosName.get(filtro));
                // Posts the type list and chosen index, then the empty EvUpdtStats marker as a
                // request to refresh stats.
                EventBus.getDefault().post(new EvFSStatstype(FiltrosName,filtro,Filtros));
                EventBus.getDefault().post(new EvUpdtStats());
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

            }
        });

        ViewTreeObserver observer= lay_perc.getViewTreeObserver();
        // Sizing runs on every global layout pass because measured sizes are only known after
        // layout; the grid is laid out again only when its size changes, else each pass asks for
        // another one without end.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Landscape: the grid takes the width of lay_perc less the percentile text and 80%
                // of the stats block height, rounded down, so a 501-pixel block gives 400.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int AnchoDisp=lay_perc.getMeasuredWidth()-percentil.getMeasuredWidth();
                    int AltoTotal=lay_stats.getMeasuredHeight();
                    int AltoDisp= (int) Math.floor(AltoTotal*0.8);

                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) personasG.getLayoutParams();
                    if (params.height == AltoDisp && params.width == AnchoDisp) return;
                    params.height=AltoDisp;
                    params.width=AnchoDisp;
                    personasG.setLayoutParams(params);
                }else{
                    // Portrait: the full lay_perc width, and its height less the percentile text
                    // and its title; for example 600 - 80 - 40 = 480.
                    int AnchoDisp=lay_perc.getMeasuredWidth();
                    int AltoTotal=lay_perc.getMeasuredHeight();
                    int AltoDisp= AltoTotal-percentil.getMeasuredHeight()-titPercentil.getMeasuredHeight();

                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) personasG.getLayoutParams();
                    if (params.height == AltoDisp && params.width == AnchoDisp) return;
                    params.height=AltoDisp;
                    params.width=AnchoDisp;
                    personasG.setLayoutParams(params);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens here because onAttach runs before onCreateView, which uses prefs and
        // mobapi; the application object must be an Alrovio.
        Alrovio app=(Alrovio)activity.getApplication();
        app.inject(this);
    }
    /**
     * Builds 100 flags, 1 for the first perc slots and 0 after, then reverses them so the filled
     * cells come last. perc 30 gives 70 zeros then 30 ones; 100 or more fills every cell and 0 or
     * less fills none. A new adapter replaces the old one on each call.
     */
    private void pintaPerc(int perc){
        percentil.setText(""+perc  );
        ArrayList<Integer> personas=new ArrayList<>();
        for(int i=0;i<100;i++){
            if(i<perc){
                personas.add(1);
            }else{
                personas.add(0);
            }
        }
        Collections.reverse(personas);
        StatsPersonAdapter adapter=new StatsPersonAdapter(getActivity(),personas);
        personasG.setAdapter(adapter);

    }
    /**
     * Routes one stat by its area sid: 1 to 4 each update one gauge, 5 writes the main index and
     * sets the arc to the percentile cast to int (72.9 gives 72), and any other sid is ignored.
     */
    private void setStat(Stat st){
             Statprogress v=null;
            switch(st.area.sid){
                case 1:
                    v=fe;
                    break;
                case 2:
                    v=att;
                    break;
                case 3:
                    v=pr;
                    break;
                case 4:
                    v=mem;
                    break;
                case 5:
                    v=null;
                    index_princ.setText(Utils.fmtNoDec(st.indice));
                    arc.setProgress((int)st.perc);
                    break;
            }
            if(v!=null) {
                v.setIndex(st.indice);
                v.setPercentil(st.perc);
            }
    }
    /**
     * Linear search returning the percentile of the first stat with that area sid, or 0.0 when
     * none matches; statsData must already be set.
     */
    public double getPerc(int id){
        Iterator <Stat> itr=statsData.iterator();
        double perc=0.0;
        while(itr.hasNext()){
            Stat st=itr.next();
            if(st.area.sid==id){
                perc= st.perc;
                break;
            }
        }
        return perc;
    }
    /**
     * Also records the area so later stats refresh it; the percentile is rounded, so 37.6 paints
     * 38 cells.
     */
    public void SetArea(Area selected){
        area=selected.sid;
        int perc=(int)Math.round(getPerc(selected.sid));
        pintaPerc(perc);
    }
    /**
     * Repaints once for each loaded area with this sid, without changing the area field; here the
     * percentile is cast, so 37.6 paints 37 cells. Nothing happens for an unknown sid.
     */
    public void SetArea(int sid){
        if (Areas == null) return;
        Iterator <Area> itr = Areas.iterator();
        while (itr.hasNext()) {
            Area item =itr.next();
           if(item.sid==sid) {
               pintaPerc((int) getPerc(item.sid));
           }
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFSAreaEvent(EvFSArea ev) {
        SetArea(ev.area);
    }
    public void showFiltrosDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.filtrosDialogTitle);


        // Lists filter names in the order the server sent them, so the tapped index matches
        // FiltrosName and filtro.
        builder.setItems(FiltrosName.toArray(new String[FiltrosName.size()]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytic.estadisticas("Segment");
                        // Finds the first stat type with the tapped name and posts its name and
                        // index, then a stats refresh; with no name match only filtro changes.
                        Iterator<StatType>itr=Filtros.iterator();
                        String filter=FiltrosName.get(which);
                        filtro=which;
                        while (itr.hasNext()){
                            StatType element=itr.next();
                            if(filter.equals(element.name)){
                                EventBus.getDefault().post(new EvFSfiltro(element.name,which));
                                EventBus.getDefault().post(new EvUpdtStats());
                                break;
                            }
                        }
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = builder.create();
        // show alert dialog
        alertDialog.show();
    }

    /**
     * The filter is saved as an index, not a name, so the restore in onCreateView relies on the
     * stat types coming back in the same order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFSfiltroEvent(EvFSfiltro ev) {
        btn_segment.setText(ev.name);
        prefs.saveToPrefs(PrefUtils.PREFS_FULLSTATS_FILTER,Integer.toString(ev.pos));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFSstatsEvent(EvFSstats ev){
        // The list is kept so later area changes can read it, and every stat is applied before the
        // grid repaint.
        statsData=ev.stats;
        Iterator<Stat>itr=statsData.iterator();
        while (itr.hasNext()){
            Stat element=itr.next();
           setStat(element);
        }
        // Uses the stored area so the grid matches the new stats.
        SetArea(area);
    }
    /**
     * Carries no data; only its type matters to subscribers.
     */
    public class EvUpdtStats{

    }
    /**
     * Carries the stat types, their names and the chosen index from the Statstypes response.
     */
    public class EvFSStatstype{
        int filtro;
        ArrayList<StatType> filtros;
        ArrayList<String> filtrosName;
        public EvFSStatstype(
                ArrayList<String> filtrosNames,
                int pos,
                ArrayList<StatType> statTypes
        ){
            filtro=pos;
            filtros=statTypes;
            filtrosName=filtrosNames;
        }
    }

}
