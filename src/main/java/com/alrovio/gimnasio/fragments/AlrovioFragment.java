/*
 * Base fragment that subscribes itself to the default EventBus and, each time it starts, hands
 * focus to the host activity. When focusMenu is true, the host (cast to AccessActivity) is asked
 * to focus its menu. Otherwise initialFocus, which subclasses override, runs after waitFocus
 * milliseconds. Alerts and accessibility focus are forwarded to the same host reference that
 * onStart stores.
 */
package com.alrovio.gimnasio.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alrovio.gimnasio.event.EvErrorConnection;
import com.alrovio.gimnasio.interfaces.AccessActivity;
import com.alrovio.gimnasio.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlrovioFragment extends Fragment {
    protected AccessActivity ubactivity;
    protected int waitFocus = 300;
    public Boolean focusMenu = true;

    public Boolean getFocusMenu() {
        return focusMenu;
    }

    public void setFocusMenu(Boolean focusMenu) {
        this.focusMenu = focusMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the registration lasts until onDestroy, and EventBus
        // throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // If the host does not implement AccessActivity, the cast throws and the catch below
            // only logs it, leaving ubactivity as it was; a null focusMenu would also throw on
            // unboxing and be caught there.
            ubactivity = (AccessActivity) getActivity();
            if (getFocusMenu()) {
                ubactivity.focusMenu();
                Utils.Logd("le pedimos a la activity que mande el foco al menú");
            } else {
                // The Handler binds to the looper of the thread running onStart, so initialFocus
                // runs on that thread after waitFocus ms (300 unless a subclass changes it).
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        initialFocus();
                    }
                }, waitFocus);
            }
        } catch (Exception e) {
            Utils.Logd(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void initialFocus() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorConnectionEvent(EvErrorConnection event) {
    }

    /**
     * The null check runs when the delay expires, not when the call is made, and the focus request
     * then goes through ubFocus(View) to the activity.
     */
    public void ubFocus(final View vfocusable, int timer) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (vfocusable != null) {
                    ubFocus(vfocusable);
                }
            }
        }, timer);
    }

    /**
     * Relies on ubactivity, which is only set in onStart; a call before the first onStart
     * dereferences null.
     */
    public void ubAlert(String texto, DialogInterface.OnClickListener clickListener) {
        ubactivity.ubAlert(texto, clickListener);
    }

    public void ubFocus(View v) {
        ubactivity.accessibleFocus(v);
    }

    /**
     * getActivity() must be non-null, so the fragment has to be attached; flag 0 hides the
     * keyboard with no extra conditions.
     */
    public void HideKbd(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
