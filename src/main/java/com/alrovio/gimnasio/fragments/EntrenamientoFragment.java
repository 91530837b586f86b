/*
 * Shows the detail of one training program chosen by id and lets the user switch to it. Injection
 * in onAttach supplies mobapi and userton, onCreate reads the id and display name from the
 * arguments, and onCreateView binds the views and requests the program. When the program arrives,
 * the callback fills the description, lights the skill icons through encender, and shows the
 * change button only if this is not the current program. The change button runs a chain of checks
 * (change allowed, age, connection) before sending the stored program and reporting the outcome in
 * a dialog.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EntrenamientoFragment extends AlrovioFragment {
    @Inject
    Mobapi mobapi;
    @Inject
    Userton userton;

    @BindView(R.id.Actual_title)

    TextView train_actual;
    @BindView(R.id.Description)

    TextView train_description;
    @BindView(R.id.icn_sk0)

    ImageView icn_sk0;
    @BindView(R.id.txt_sk0)

    TextView txt_sk0;
    @BindView(R.id.icn_sk2)

    ImageView icn_sk2;
    @BindView(R.id.txt_sk2)

    TextView txt_sk2;
    @BindView(R.id.icn_sk5)

    ImageView icn_sk5;
    @BindView(R.id.txt_sk5)

    TextView txt_sk5;
    @BindView(R.id.icn_sk7)

    ImageView icn_sk7;
    @BindView(R.id.txt_sk7)

    TextView txt_sk7;
    @BindView(R.id.icn_sk8)

    ImageView icn_sk8;
    @BindView(R.id.txt_sk8)

    TextView txt_sk8;

    @BindView(R.id.btn_cambio_train)
    Button btn_cambio;

    private View rootView;
    String nombre_entrenamiento = "";
    int tid = 0;

    /**
     * Set from the last successful response; it is the object sent to mobapi.Training when the
     * user confirms the change.
     */
    Training train;

    /**
     * Constant names must match the area keys from the response exactly, because encender looks
     * them up with valueOf.
     */
    private enum sks {
        sk0,sk1,sk2,sk3,sk4,sk5,sk6,sk7,sk8,sk9,sk10,sk11,sk12
    }

    DashboardActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs an arguments bundle; a null bundle fails on the next line.
        Bundle args = getArguments();
        // A missing "tid" key yields 0, which onCreateView treats as nothing to load.
        tid = args.getInt("tid");
        nombre_entrenamiento = args.getString("nombre");
        // The cast requires the host to be a DashboardActivity, whose setTitulo, showNetworkError
        // and cambiaPantalla are used later.
        activity = (DashboardActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_entrenamiento_detalle, container, false);
        ButterKnife.bind(this,rootView);
        activity.setTitulo(nombre_entrenamiento);
        // The current program name comes from Userton, separately from the name of the program
        // being displayed.
        train_actual.setText(getString(R.string.Entrenamiento_actual_title,userton.getNombreEntrenamiento()));

        // With tid 0 no request is made and the change button never gets a click listener.
        if (tid != 0) {
            mobapi.Trainings(new ApiCallback<Training>() {
                @Override
                public void onApiResponse(Training response) {
                    // An answer that comes after the user left has no screen to fill
                    if (!isAdded()) return;
                    train=response;
                    train_description.setText(Html.fromHtml(procesarTxt(response.description)));
                    // Compared by name: equal names hide the button, so the user cannot switch to
                    // the program already in use.
                    if(response.name.equals(userton.getNombreEntrenamiento())) {
                        btn_cambio.setVisibility(View.GONE);
                    }else{
                        btn_cambio.setVisibility(View.VISIBLE);
                    }

                    // Each area key lights at most one icon; keys without a matching case in
                    // encender leave the screen unchanged.
                    for (int i = 0;i< response.areas.size(); i++) {
                        encender(response.areas.get(i).clave);
                    }

                    // The loading indicator is hidden only once the view has been filled, or in
                    // the error path below.
                    EventBus.getDefault().post(new EvHideLoading());
                }

                @Override
                public void onApiError(Error error) {
                    // The description tells the program could not be loaded
                    train_description.setText(R.string.generic_error);
                    EventBus.getDefault().post(new EvHideLoading());
                }
            }, tid);

            btn_cambio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: permission to change, then age, then connectivity;
                    // the first one that fails shows its own message and stops the chain.
                    if(userton.canChangeTrain()) {

                        // Kids-only programs are refused to users older than 14
                        if( (tid == 24 || tid ==14) && userton.getEdad()>14){
                            // Age 14 itself passes because the test is strictly greater than 14,
                            // so 15 is the first refused age.
                            showAlertkids();
                        }else {

                            if(mobapi.isOnline()) {
                            // Sends the program kept from the last response; the response object
                            // passed to onApiResponse on success is not read.
                            mobapi.Training(train, new ApiCallback<Error>() {
                                @Override
                                public void onApiResponse(Error response) {
                                    // The stored choice is updated before the confirmation dialog
                                    // appears, so it does not depend on what the user does in the
                                    // dialog.
                                    userton.setTraining(tid);
                                    showAlertCambio();
                                }

                                @Override
                                public void onApiError(Error error) {
                                    ubAlert(activity.getString(R.string.generic_error), null);
                                }
                            });
                             }else{
                             activity.showNetworkError();
                         }
                        }
                    }else{
                        showAlert();
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        // Fills mobapi and userton from the application's graph; onAttach runs before onCreate and
        // onCreateView, which both rely on them.
        alrovio.inject(this);
    }


    /**
     * Highlights one skill by switching its icon to the "on" drawable and its label to orange.
     * Only sk0, sk2, sk5, sk7 and sk8 have views here. valueOf throws IllegalArgumentException for
     * a key that is not a constant, and NullPointerException for a null key.
     */
    public void  encender(String area){
        sks pos = sks.valueOf(area);

        // The colour is read once per call and used by whichever case matches.
        int Naranja = getActivity().getResources().getColor(R.color.Naranja);

        switch (pos) {

            case sk0:
                icn_sk0.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icn_atencion_on));
                txt_sk0.setTextColor(Naranja);
                break;

            case sk2:
                icn_sk2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icn_ejecucion_on));
                txt_sk2.setTextColor(Naranja);
                break;

            case sk5:
                icn_sk5.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icn_memoria_on));
                txt_sk5.setTextColor(Naranja);
                break;

            case sk7:
                icn_sk7.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icn_percepcion_on));
                txt_sk7.setTextColor(Naranja);
                break;

            case sk8:
                icn_sk8.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icn_rapidez_on));
                txt_sk8.setTextColor(Naranja);
                break;
        }

    }


    /**
     * Flattens the HTML list in a description into lines separated by double breaks, before
     * Html.fromHtml renders it. Example: "<ul><li>A</li>\r\n<li>B</li></ul>" loses "<ul><li>",
     * then the line break, then "</li></ul>", leaving "A</li><li>B", which becomes "A<br><br>B".
     * Removing line breaks first is what lets item boundaries split over lines match "</li><li>".
     * The last step is a literal replace, not a regex, dropping one fixed notice block. A null
     * description throws NullPointerException.
     */
    public String procesarTxt(String desc){


         return  desc.replaceAll("<ul class=\"[aA-zZ].*\"><li>","").
                replaceAll("<ul><li>","").
                replaceAll("\\r\\n","").
                replaceAll("</li></ul>","").
                replaceAll("</li><li>","<br><br>").
                replace("<div id='formkids'><p>Este programa está reservado a menores de 14 años. Los ejercicios se seleccionan de acuerdo a la fecha de nacimiento del niño, la cual se pedirá durante este registro.</p></div>","");

    }

    /**
     * Shown when Userton refuses a change; because it cannot be cancelled, only the OK button
     * closes it.
     */
    public void showAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(false);
        builder.setMessage(R.string.alert_training_text);
        builder.setTitle(R.string.alert_training_title);

        builder.setPositiveButton(R.string.boton_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                });

        builder.show();
    }

    /**
     * Confirms a completed change; its OK button also asks the activity to switch to screen 0
     * through cambiaPantalla.
     */
    public void showAlertCambio(){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(false);
        builder.setMessage(R.string.alert_trainingok_text);
        builder.setTitle(R.string.alert_trainingok_title);

        builder.setPositiveButton(R.string.boton_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        activity.cambiaPantalla(0);
                    }
                });

        builder.show();
    }

    /**
     * Shown when the age check refuses a kids program; like the other dialogs, it closes only with
     * OK.
     */
    public void showAlertkids(){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(false);
        builder.setMessage(R.string.alert_training_ninos_text);
        builder.setTitle(R.string.alert_training_ninos_title);

        builder.setPositiveButton(R.string.boton_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                });

        builder.show();
    }
}
