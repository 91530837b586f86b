/*
 * Base activity for the app's screens. onCreate gets the application as Alrovio to inject the
 * userton and mobapi fields, plays the entry transition and works out whether accessibility aids
 * are on. From onStart to onStop the activity is registered on the default EventBus, so an
 * EvLogout clears the logged flag and returns to LoginActivity. loadUser puts credentials into
 * userton, asks mobapi for the user and reports the outcome through userLoaded. The focus helpers
 * wait waitFocus (300) ms on a Handler before moving focus, and accessibleFocus moves it only
 * while accessibility is on.
 */
package com.alrovio.gimnasio.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.interfaces.AccessActivity;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AlrovioActivity extends AppCompatActivity implements AccessActivity {
    private Alrovio alrovio;
    TextView alertText;
    AlertDialog mDialog;
    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;
    /**
     * When false, setABTitle does nothing. The two-argument onCreate sets it before the superclass
     * setup runs.
     */
    protected Boolean abActivity = true;
    /**
     * A no-argument Handler binds to the thread that builds the activity, the main thread.
     * launchInitialFocus posts to it and afterwards clears it.
     */
    protected Handler mHandler = new Handler() ;
    protected int waitFocus = 300;
    public Boolean accesibleOn = false;
    /**
     * Reads the settings again before returning, so a setting turned on after onCreate is seen.
     * setAccesibleOn only ever sets true, so one turned off is not.
     */
    public Boolean getAccesibleOn(){
        setAccesibleOn(); // repetimos por si la actualizamos despues de abrir la activity, preferencias sistema
        return accesibleOn;
    }
    public void setAccesibleOn(){
        // Miramos si hay servicios de accesibilidad o la magnificación de pantalla activos
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Stays 0 when the secure setting is missing: getInt throws SettingNotFoundException,
        // which the empty catch swallows.
        int scaleOn = 0;
        try {
             scaleOn = Settings.Secure.getInt(getContentResolver(), "accessibility_display_magnification_enabled");
        } catch (Exception e) { }
        boolean isAccessibilityEnabled = am.isEnabled();
        boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();
        // Any one of the three sources turns the flag on. No branch sets it back to false.
        if (isAccessibilityEnabled || isExploreByTouchEnabled || scaleOn != 0) {
            accesibleOn = true;
        }
    }

    @Override
    public void initialFocus() {
        Utils.Logd("Seteamos el focus inicial");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userton and mobapi stay null until this inject call fills them, so subclasses use them
        // only after super.onCreate.
        alrovio = (Alrovio) getApplication();
        alrovio.inject(this);
        // Animación de transición de entrada
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setAccesibleOn();
    }
    /**
     * Runs initialFocus once after waitFocus ms. It then calls removeCallbacksAndMessages(null),
     * which also drops anything else still queued on mHandler.
     */
    protected void launchInitialFocus () {
        Runnable launcher = new Runnable() {
            @Override
            public void run() {
                initialFocus();
                mHandler.removeCallbacksAndMessages(null);
            }
        };
        mHandler.postDelayed(launcher, waitFocus);
    }
    /**
     * Subclass variant of onCreate. It stores ab before setup and, when accessibility is on,
     * queues one initialFocus call after waitFocus ms.
     */
    protected void onCreate(Bundle savedInstanceState, Boolean ab) {
        abActivity = ab;
        super.onCreate(savedInstanceState);
        alrovio = (Alrovio) getApplication();
        alrovio.inject(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setAccesibleOn();
        if (accesibleOn) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initialFocus();
                }
            }, waitFocus);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. EventBus rejects a second register of the same
        // subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    public void setABTitle(String titulo) {
        // When abActivity is true, the content layout must contain abs_title, or findViewById
        // returns null before setText.
        if (abActivity) {
            TextView abTitle = (TextView) findViewById(R.id.abs_title);
            abTitle.setText(titulo);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * A null md5 is treated as true. The flag goes with the password to userton, then loadUser()
     * runs the fetch.
     */
    public void loadUser(String username, String password, Boolean md5) {
        if (md5 == null) {
            md5 = true;
        }
        userton.setUsername(username);
        userton.setPassword(password, md5);
        loadUser();
    }

    /**
     * The result comes back through the callback. On success the user is stored in userton before
     * userLoaded(true, user). On an API error, userLoaded(false, null) runs and userton keeps
     * whatever user it had.
     */
    public void loadUser() {
        mobapi.User(new ApiCallback<User>() {
            @Override
            public void onApiResponse(User response) {
                userton.setUser(response);
                userLoaded(true, response);
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error errorResponse) {
                userLoaded(false, null);
            }
        });
    }
    /**
     * The base version only records the logged state; u is not used here.
     */
    public void userLoaded(Boolean loaded, User u) {
        userton.setLogued(loaded);
    }
    @Subscribe
    public void onLogoutEvent(EvLogout event) {
        userton.setLogued(false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Gives feedback on a view: a 100 ms vibration plus a 500 ms shake animation.
     */
    public void tilt(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        vibrator.vibrate(100);
        YoYo.with(Techniques.Shake)
                .duration(500)
                .playOn(v);

    }
    public void showNetworkError() {
        // Not cancelable, so Back and outside touches leave it open; only the OK button closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AlrovioActivity.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(R.string.no_data_connection)
                .setTitle(R.string.no_data_title)
                .setPositiveButton(R.string.boton_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    // Para que el fondo encaje con toda la pantalla en el caso que tengamos scroll en la activity
    public void rescaleRelativePage(RelativeLayout mLayout) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The cast requires mLayout to sit inside a FrameLayout. Sizes only grow: on a 1080x1920
        // screen, a height of WRAP_CONTENT (-2) or MATCH_PARENT (-1) is below 1920, so it becomes
        // 1920 px, while a height of 2500 is kept.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mLayout.getLayoutParams();

        boolean changed = false;
        if (params.height < height) {
            params.height = height;
            changed = true;
        }
        if (params.width < width) {
            params.width = width;
            changed = true;
        }
        if (changed) {
            mLayout.setLayoutParams(params);
        }
    }
    /**
     * Delays the one-argument accessibleFocus by timer ms. It posts on a fresh Handler, not
     * mHandler, so the clearing in launchInitialFocus does not cancel it. A null view is skipped
     * when the delay ends.
     */
    public void accessibleFocus(final View vfocusable,int timer) {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (vfocusable != null) accessibleFocus(vfocusable);
            }
        }, timer);
    }
    @Override
    public void accessibleFocus(View v) {
        if (getAccesibleOn() && v != null) {

            if (v.isFocusable()) {
                // requestFocus fails in touch mode on a view that is not focusable in touch mode,
                // so that mode is switched on first.
                if (!v.isFocusableInTouchMode()) {
                    Utils.Logd("La vista no es focusable on touch ---- "+getResources().getResourceEntryName(v.getId()));
                    v.setFocusableInTouchMode(true);
                }
                v.requestFocus();
                // The event lets a running accessibility service move to this view and announce
                // it.
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                Utils.Logd("La vista no es focusable ---- "+getResources().getResourceEntryName(v.getId()));
            }
        }
    }
    @Override
    public void focusMenu() {
        Utils.Logd("esta activity no tiene men\u00fa");
    }
    @Override
    public void ubAlert(String texto, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                .setPositiveButton(android.R.string.yes,listener);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.customdialog, null);
        dialogBuilder.setView(dialogView);

        alertText = (TextView) dialogView.findViewById(R.id.alert_text);
        alertText.setText(texto);

        mDialog = dialogBuilder.create();
        // The positive button exists only once the dialog is shown, so it is made focusable here
        // and given focus waitFocus ms later.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positive.setFocusableInTouchMode(true);
                positive.setFocusable(true);
                accessibleFocus(positive, waitFocus);
            }
        });

        mDialog.show();
    }
}
