/*
 * Shows seven weekday alert buttons, an interval spinner and an alarm toggle, and keeps them in
 * step with the server through Mobapi. Dependencies are injected in onAttach, and onCreate reads
 * the user id from Userton and registers for events. The first load waits for EvUserChecked, which
 * calls initialize. A successful fetch is kept in alertas, drawn by initAlerts and only then made
 * editable by continueAlerts, whose listeners send every change back through setAlerts or
 * mobapi.Account. The alarm state lives in Userton, and pintaAlarma redraws the toggle from it
 * after each request.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Account;
import com.alrovio.gimnasio.data.api.models.Alerts;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvUserChecked;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.AlertaButton;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MisalertasFragment extends AlrovioFragment {

    @BindView(R.id.alerta_lunes)
    AlertaButton alerta_lunes;

    @BindView(R.id.alerta_martes)
    AlertaButton alerta_martes;

    @BindView(R.id.alerta_miercoles)
    AlertaButton alerta_miercoles;

    @BindView(R.id.alerta_jueves)
    AlertaButton alerta_jueves;

    @BindView(R.id.alerta_viernes)
    AlertaButton alerta_viernes;

    @BindView(R.id.alerta_sabado)
    AlertaButton alerta_sabado;

    @BindView(R.id.alerta_domingo)
    AlertaButton alerta_domingo;

    @BindView(R.id.alerts_interval)
    Spinner alerts_interval;

    @BindView(R.id.alerts_alarma)
    ToggleButton alerts_alarma;

    @BindView(R.id.textView5)
    TextView alerts_interval_label;

    @BindView(R.id.alerts_alarma_description)
    TextView alerts_alarma_description;

    /**
     * Set in each onCreateView and read by the callbacks below for resources, the network error
     * and the focus menu.
     */
    DashboardActivity activity;

    private View rootView;
    /**
     * Null until the first fetch succeeds. The response object itself is kept and setAlerts edits
     * it in place, so after a save it holds what was sent.
     */
    private Alerts alertas;
    private User user;
    /**
     * Stays 0 when Userton throws in onCreate; every save is sent with this id.
     */
    private int uid;
    @Inject Userton userton;
    @Inject Mobapi mobapi;
    @Inject ReviewData review;

    /**
     * Accessibility suffixes, read from resources in onCreateView and appended to each day name in
     * initAlerts.
     */
    String dia_txt_on;
    String dia_txt_off;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first because registering the same subscriber twice with EventBus throws.
        // onDestroyView undoes it, so a page left on the back stack hears no later EvUserChecked.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onAttach runs before onCreate, so review and userton are already injected here.
        try {
            review.reviewUser();
            user = userton.getUser();
            uid = userton.getUid();

        } catch (Userton.UsertonException e) {
            // A Userton failure logs the user out, and user and uid keep their default values.
            e.printStackTrace();
            EventBus.getDefault().post(new EvLogout());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alertas, container, false);
        // Fills the @BindView fields. Every later step that touches a widget depends on this
        // having run.
        ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (DashboardActivity) getActivity();
        activity.setTitulo("Mis alertas");

        dia_txt_on = activity.getResources().getString(R.string.accessibility_alertas_boton_día_on);
        dia_txt_off = activity.getResources().getString(R.string.accessibility_alertas_boton_día_off);

        // With accessibility on, focus moves to the menu after a delay; see launchFocusMenu.
        if (activity.getAccesibleOn()) {
            launchFocusMenu();
        }

        // Back from the back stack the view is a new one: the alerts are loaded into it again
        if (alertas != null) {
            initialize();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void  onAttach(Activity activity){
        super.onAttach(activity);
        Alrovio app = (Alrovio)activity.getApplication();
        // Fills the @Inject fields through the application's object graph; onCreate then uses
        // userton and review.
        app.inject(this);
    }

    /**
     * Copies the seven button states and the spinner position into alertas and, when save is true,
     * sends them for uid. Each day becomes "1" or "0", and status becomes "1" as soon as any day
     * is on. Example: only Monday and Friday on, third spinner entry selected, gives monday and
     * friday "1", the other five "0", status "1", interval "2". alertas must already be loaded;
     * this holds because its callers are attached only after a successful fetch.
     */
    public void setAlerts(Boolean save){
        Alerts alerts = alertas;

        alerts.status = "0";
        if (!alerta_lunes.ismActivado()) {
            alerts.monday = "0";
        } else {
            alerts.monday = "1";
            alerts.status = "1";
        }

        if (!alerta_lunes.ismActivado()) {
            alerts.monday = "0";
        } else {
            alerts.monday = "1";
            alerts.status = "1";
        }

        if (!alerta_martes.ismActivado()) {
            alerts.tuesday = "0";
        } else {
            alerts.tuesday = "1";
            alerts.status = "1";
        }

        if (!alerta_miercoles.ismActivado()) {
            alerts.wednesday = "0";
        } else {
            alerts.wednesday = "1";
            alerts.status = "1";
        }

        if (!alerta_jueves.ismActivado()) {
            alerts.thursday = "0";
        } else {
            alerts.thursday = "1";
            alerts.status = "1";
        }

        if (!alerta_viernes.ismActivado()) {
            alerts.friday = "0";
        } else {
            alerts.friday = "1";
            alerts.status = "1";
        }

        if (!alerta_sabado.ismActivado()) {
            alerts.saturday = "0";
        } else {
            alerts.saturday = "1";
            alerts.status = "1";
        }

        if (!alerta_domingo.ismActivado()) {
            alerts.sunday = "0";
        } else {
            alerts.sunday = "1";
            alerts.status = "1";
        }
        // The spinner position is stored as text, and initAlerts parses it back with
        // Integer.parseInt, so both ends use the same position numbering.
        alerts.interval = ""+alerts_interval.getSelectedItemPosition();

        if(save) {

            // The request is asynchronous, so the buttons show the new state before the server
            // answers.
            mobapi.Alerts(alerts, this.uid, new ApiCallback<Error>() {
                @Override
                public void onApiResponse(Error response) {
                    Log.d(Alrovio.DEBUG_TAG, "Alertas guardadas");
                }

                @Override
                public void onApiError(Error error) {
                    Log.d(Alrovio.DEBUG_TAG, "No se han podido guardar las alertas");
                    // The change shown was not stored: the alerts the server keeps are loaded
                    // and shown again (or, unreachable, the network error is shown)
                    initialize();
                }
            });
        }
    }


    /**
     * The first load starts when the user has been checked, not when the view is created.
     */
    @Subscribe
    public void onUserChecked(EvUserChecked event){
        Utils.Logd("evento recibido User Checked!!!!");
        initialize();
    }

    /**
     * Sets each day button's on/off accessibility text, then its state from alertas. Only "1"
     * counts as on; any other value counts as off. A null day field throws NullPointerException,
     * and an interval that is not a whole number throws NumberFormatException.
     */
    public void initAlerts(){
        Alerts alerts = this.alertas;

        alerta_lunes.setTxt_on("Lunes. "+dia_txt_on);
        alerta_lunes.setTxt_off("Lunes. "+dia_txt_off);

        alerta_martes.setTxt_on("Martes. "+dia_txt_on);
        alerta_martes.setTxt_off("Martes. "+dia_txt_off);

        alerta_miercoles.setTxt_on("Miércoles. "+dia_txt_on);
        alerta_miercoles.setTxt_off("Miércoles. "+dia_txt_off);

        alerta_jueves.setTxt_on("Jueves. "+dia_txt_on);
        alerta_jueves.setTxt_off("Jueves. "+dia_txt_off);

        alerta_viernes.setTxt_on("Viernes. "+dia_txt_on);
        alerta_viernes.setTxt_off("Viernes. "+dia_txt_off);

        alerta_sabado.setTxt_on("Sábado. "+dia_txt_on);
        alerta_sabado.setTxt_off("Sábado. "+dia_txt_off);

        alerta_domingo.setTxt_on("Domingo. "+dia_txt_on);
        alerta_domingo.setTxt_off("Domingo. "+dia_txt_off);

        if(alerts.monday.equals("1")){
            alerta_lunes.setmActivado(true);
        }else{
            alerta_lunes.setmActivado(false);
        }

        if(alerts.tuesday.equals("1")){
            alerta_martes.setmActivado(true);
        }else{
            alerta_martes.setmActivado(false);
        }

        if(alerts.wednesday.equals("1")){
            alerta_miercoles.setmActivado(true);
        }else{
            alerta_miercoles.setmActivado(false);
        }

        if(alerts.thursday.equals("1")){
            alerta_jueves.setmActivado(true);
        }else{
            alerta_jueves.setmActivado(false);
        }

        if(alerts.friday.equals("1")){
            alerta_viernes.setmActivado(true);
        }else{
            alerta_viernes.setmActivado(false);
        }

        if(alerts.saturday.equals("1")){
            alerta_sabado.setmActivado(true);
        }else{
            alerta_sabado.setmActivado(false);
        }

        if(alerts.sunday.equals("1")){
            alerta_domingo.setmActivado(true);
        }else{
            alerta_domingo.setmActivado(false);
        }

        // Setting the selection in code can fire the interval listener. That listener saves only
        // when the position differs from alertas.interval, so restoring the stored value sends
        // nothing.
        alerts_interval.setSelection(Integer.parseInt(alerts.interval));

    }

    /**
     * The stored value is inverted relative to the toggle: "0" means checked (on) and anything
     * else means unchecked. Each branch also updates the content description and announces it to
     * accessibility services. If Userton throws, the toggle is left as it was.
     */
    public void pintaAlarma(){

        try {
            if (userton.getAlarma().equals("0")) {
                alerts_alarma.setChecked(true);
                alerts_alarma.setContentDescription(activity.getResources().getString(R.string.accessibility_alertas_de_entrenamiento_on));
                alerts_alarma.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            } else {
                alerts_alarma.setChecked(false);
                alerts_alarma.setContentDescription(activity.getResources().getString(R.string.accessibility_alertas_de_entrenamiento_off));
                alerts_alarma.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }
        }catch (Userton.UsertonException e){e.printStackTrace();}
    }
    /**
     * Listeners are only attached after the fetch succeeds; on an error the buttons stay without
     * click handlers, and the loading indicator gives way to the network error.
     */
    public void initialize(){
        Utils.Logd("Inicializamos la pantalla");
        // Fetches the alerts asynchronously; both callbacks use the bound views and activity.
        mobapi.Alerts(new ApiCallback<Alerts>() {
            @Override
            public void onApiResponse(Alerts response) {
                // Kept so that onCreateView can redraw a recreated view. The state is drawn before
                // continueAlerts makes the controls editable.
                alertas = response;
                initAlerts();
                continueAlerts();
            }

            @Override
            public void onApiError(Error error) {
                Utils.Logd("Error con las alertas");
                EventBus.getDefault().post(new EvHideLoading());
                activity.showNetworkError();
            }
        });

    }

    /**
     * Makes the screen editable after a load. A View holds only one click listener, so calling
     * this again after each successful initialize replaces the listeners instead of adding more.
     */
    public void continueAlerts(){

        // Shared by all seven day buttons: it flips the tapped button, then resends every day, not
        // just the tapped one.
        View.OnClickListener AlertaBtn_listener = new View.OnClickListener(){
            public void onClick(View v){
                AlertaButton btn = (AlertaButton)v;
                btn.setmActivado(!btn.ismActivado());

                //guardamos cambios en alertas
                setAlerts(true);
            }
        };

        alerta_lunes.setOnClickListener(AlertaBtn_listener);
        alerta_martes.setOnClickListener(AlertaBtn_listener);
        alerta_miercoles.setOnClickListener(AlertaBtn_listener);
        alerta_jueves.setOnClickListener(AlertaBtn_listener);
        alerta_viernes.setOnClickListener(AlertaBtn_listener);
        alerta_sabado.setOnClickListener(AlertaBtn_listener);
        alerta_domingo.setOnClickListener(AlertaBtn_listener);

        alerts_interval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // This listener also fires for the selection made in initAlerts, and the
                // comparison keeps that value from being sent back. Example: stored "2", the user
                // picks position 3; 3 != 2, so setAlerts saves and alertas.interval becomes "3".
                if(alertas != null) {
                    if (position != Integer.parseInt(alertas.interval))
                        setAlerts(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Loading ends here after a successful fetch; the error path in initialize hides it
        // separately.
        EventBus.getDefault().post(new EvHideLoading());

        // The two descriptive labels are taken out of focus and accessibility traversal, so screen
        // readers skip them.
        alerts_interval_label.setFocusable(false);
        alerts_interval_label.setFocusableInTouchMode(false);
        alerts_interval_label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        alerts_alarma_description.setFocusableInTouchMode(false);
        alerts_alarma_description.setFocusable(false);
        alerts_alarma_description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Draws the alarm toggle from Userton before its click listener is attached.
        pintaAlarma();

        alerts_alarma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String al;
                final Account acc = new Account();


                // A ToggleButton has already flipped its checked state when onClick runs, so
                // isChecked is the state the user chose. Checked is sent as "0", which matches
                // pintaAlarma.
                if(alerts_alarma.isChecked()) {
                    al = "0";
                    alerts_alarma.setContentDescription(activity.getResources().getString(R.string.accessibility_alertas_de_entrenamiento_on));
                    alerts_alarma.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                } else {
                    al = "1";
                    alerts_alarma.setContentDescription(activity.getResources().getString(R.string.accessibility_alertas_de_entrenamiento_off));
                    alerts_alarma.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                }

                // Only alarma is set on this new Account before it is sent.
                acc.alarma=al;
                // Both callbacks end in pintaAlarma, so the toggle shows what Userton holds: the
                // new value after success, the old one after an error. Example: stored "1", the
                // user checks the toggle and "0" is sent. On success Userton gets "0" and the
                // toggle stays checked; on error pintaAlarma reads "1" and unchecks it.
                mobapi.Account(acc, uid, new ApiCallback<Error>() {
                    @Override
                    public void onApiResponse(Error response) {
                        try{
                            userton.setAlarma(al);
                        }catch (Userton.UsertonException e){
                            e.printStackTrace();
                        }
                        pintaAlarma();
                        Utils.Logd("alarma guardada");
                    }

                    @Override
                    public void onApiError(Error error) {
                        pintaAlarma();
                        Utils.Logd(error.error);
                        EventBus.getDefault().post(new EvHideLoading());

                    }
                });

            }
        });


    }

    public void launchFocusMenu(){
        // The Handler is bound to the calling thread's looper, here the main thread from
        // onCreateView, and runs focusMenu after waitFocus milliseconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.focusMenu();
            }
        }, waitFocus);
    }
}
