/*
 * Draws a line chart of the most recent values from a list of numbers delivered by an EvFSevol
 * event, with a button that chooses how many points to show. The chosen index is kept in
 * preferences, turned into a point count by setEvolimit and applied on each pintarEvolution
 * redraw. onAttach injects userton and prefs, which onCreate needs to read the saved choice.
 * onCreateView then binds the views, loads the option labels and draws whatever stats are already
 * held.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.event.EvFSevol;
import com.alrovio.gimnasio.util.ChartFormatter;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FStats2Fragment extends AlrovioFragment {
    @BindView(R.id.chart) LineChart chart;
    @BindView(R.id.stat_tamchart) Button tamchart;
    @Inject Userton userton;
    @Inject PrefUtils prefs;
    /**
     * Labels from R.array.fstats_evolution_options. Both the saved choice and the dialog index
     * look up this array, so its order must match the cases in setEvolimit.
     */
    private String[] options;
    private View rootView;
    public DashboardActivity activity;
    public Analytic analytic;
    /**
     * Null until the first EvFSevol event, which replaces it by reference.
     */
    public ArrayList<Double> stats;
    /**
     * Starts at 5, the count for choice 0.
     */
    public int evolimit=5;
    public int option=0;
    protected Boolean focusMenu= false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs is already set here by the injection in onAttach. The stored value is the dialog
        // index as a string, with 0 as the default.
        option  = Integer.parseInt(prefs.getFromPrefs(PrefUtils.PREFS_FULLSTATS_EVOL, "0"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fstats2, container, false);
        activity = (DashboardActivity) getActivity();
        analytic = activity.analytic;
        option  = Integer.parseInt(prefs.getFromPrefs(PrefUtils.PREFS_FULLSTATS_EVOL, "0"));
        // Binding has to happen before tamchart is used below.
        ButterKnife.bind(this, rootView);

        tamchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog();
            }
        });

        // Loaded before setText, which looks up the label for the saved choice.
        options= getActivity().getResources().getStringArray(R.array.fstats_evolution_options);
        tamchart.setText(options[option]);
        setEvolimit(option);
        pintarEvolution();
        return rootView;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        alrovio.inject(this);
    }
    /**
     * Does nothing until an EvFSevol event has set stats.
     */
    public void pintarEvolution(){
        if (stats != null) {
            int limite;
            ArrayList<Entry> vals = new ArrayList<>();
            ArrayList<String> x = new ArrayList<>();
            // Newest first, on a copy, so that every redraw takes the latest values
            ArrayList<Double> stats = new ArrayList<>(this.stats);
            Collections.reverse(stats);
            limite=evolimit;

            // A limit of 0 means all values
            if (evolimit == 0 || evolimit > stats.size()) {
                limite=stats.size();
            }
            Double min =stats.get(0);
            // Example: with 8 values and evolimit 5, limite is 5. i=0 (the newest) gets x index 4
            // and i=4 gets 0, so the newest point sits at the right end.
            for (int i = 0; i < limite; i++) {
                Double stat=stats.get(i);
                if (stat != null) {
                    if (stat < min) min = stat;
                    // The second argument is the x index, counted down from limite-1.
                    vals.add(new Entry(stat.floatValue(), limite-(i+1)));
                    // One label per drawn point. The label text is not shown because the x axis is
                    // disabled below.
                    x.add(""+i);
                    Log.d(Alrovio.DEBUG_TAG,stat.floatValue()+ " ... " + i);
                }
            }
            // Reversing puts the entries in ascending x-index order.
            Collections.reverse(vals);

            LineDataSet dataSet = new LineDataSet(vals, "");
            dataSet.setCircleColor(getResources().getColor(R.color.Negro));
            dataSet.setColor(getResources().getColor(R.color.Grisoscuro));
            dataSet.setCircleSize(1.5f);

            LineData data = new LineData(x, dataSet);
            data.setValueFormatter(new ChartFormatter());
            data.setDrawValues(false);

            chart.setDrawBorders(false);
            chart.setDescription("");
            chart.getLegend().setEnabled(false);

            // Both axes drop the zero baseline so the y range follows the data, and the left axis
            // adds 10 percent padding above and below.
            chart.getAxisRight().setStartAtZero(false);
            chart.getAxisRight().setEnabled(false);

            chart.getAxisLeft().setStartAtZero(false);
            chart.getAxisLeft().setSpaceTop(10f);
            chart.getAxisLeft().setSpaceBottom(10f);
            chart.getAxisLeft().setValueFormatter(new ChartFormatter());

            XAxis xAxis = chart.getXAxis();
            xAxis.setEnabled(false);
            xAxis.setAvoidFirstLastClipping(true);

            chart.animateX(1500);
            chart.setData(data);
            chart.invalidate();
        }
    }
    /**
     * Shows the same labels as the button. A pick maps the index to a limit and stores it in
     * preferences so the next onCreate restores it. It then relabels the button and redraws at
     * once with the held stats.
     */
    public void showOptionsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.areaDialogTitle);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Records an analytics event on each pick, even when the same option is chosen
                // again.
                analytic.estadisticas("LastSession");
                setEvolimit(which);
                option=which;
                prefs.saveToPrefs(PrefUtils.PREFS_FULLSTATS_EVOL, Integer.toString(which));
                tamchart.setText(options[option]);
                pintarEvolution();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Maps a choice index to a point count: 0 gives 5, 1 gives 30, and 2 gives 0 (all values). Any
     * other index leaves evolimit unchanged.
     */
    public void setEvolimit(int which){
        switch ( which ){
            case 0 :
                evolimit=5;
                break;
            case 1 :
                evolimit=30;
                break;
            case 2 :
                evolimit=0;
                break;
        }
    }
    /**
     * Delivered on the main thread, so the chart can be redrawn directly. Each event replaces the
     * held list instead of adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFSevolEvent(EvFSevol event){
        stats=event.stats;
        pintarEvolution();
    }
}
