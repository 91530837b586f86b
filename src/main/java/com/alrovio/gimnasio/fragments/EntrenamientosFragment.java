/*
 * Lists the training programs and opens the detail of the one tapped. After injection in onAttach,
 * onCreateView binds the views, shows the current program name and requests the list. The response
 * goes to setEntrenamientos, which installs the adapter and the tap listener. A tap on position n
 * opens entry n through DashboardActivity.DetalleEntrenamiento, passing its id and name.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.adapters.TrainListAdapter;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EntrenamientosFragment extends AlrovioFragment  {

    @Inject
    Mobapi mobapi;
    @Inject
    Userton userton;

    /**
     * Null until the first response. showTraining reads it, and showTraining is reached only
     * through the listener installed together with it.
     */
    private ArrayList<Training> entrenamientos;
    private View rootView;
    TrainListAdapter NavAdapter;

    @BindView(R.id.menuEntrenamientos)

    ListView menuEntrenamientos;
    @BindView(R.id.Actual_title)

    TextView titulo;

    public EntrenamientosFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_entrenamientos, container, false);
        ButterKnife.bind(this,rootView);

        ((DashboardActivity) getActivity()).setTitulo("Entrenamientos");
        titulo.setText(getString(R.string.Entrenamiento_actual_title,userton.getNombreEntrenamiento()));

        // On error nothing is shown: the list stays empty and no tap listener exists.
        mobapi.Trainings(new ApiArrayCallback<Training>(){
            @Override
            public void onApiResponse(ArrayList<Training> response) {
                setEntrenamientos(response);
            }

            @Override
            public void onApiError(Error error) {

            }
        });

        // Posted as soon as the request is started, not when the answer arrives.
        EventBus.getDefault().post(new EvHideLoading());

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        alrovio.inject(this);
    }

    public void setEntrenamientos(ArrayList<Training> entrenamientos){
        this.entrenamientos = entrenamientos;
        // The listener is installed together with the data, so a tap position indexes the same
        // list that is given to the adapter.
        menuEntrenamientos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTraining(position);
            }
        });
        NavAdapter  = new TrainListAdapter(getActivity(), entrenamientos);
        menuEntrenamientos.setAdapter(NavAdapter);
    }

    public void showTraining(int position){
        DashboardActivity activity = (DashboardActivity) getActivity();
        Training  t = entrenamientos.get(position);
        activity.DetalleEntrenamiento(t.tid,t.name);
    }
}
