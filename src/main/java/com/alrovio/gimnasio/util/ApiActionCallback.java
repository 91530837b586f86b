/*
 * Callback for the API's reply to a posted action. On success it posts an event through the
 * default EventBus carrying the sent action's database id. On error it only logs the error text.
 */
package com.alrovio.gimnasio.util;

import android.util.Log;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.api.models.Action;
import com.alrovio.gimnasio.event.EvActionPosted;
import com.alrovio.gimnasio.interfaces.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback de la respuesta del API al enviar una acción.
 */
public class ApiActionCallback implements ApiCallback<com.alrovio.gimnasio.data.api.models.Error> {

    private Daomobapi dao = null;
    private Action act;

    /**
     * The action must not be null, because onApiResponse reads its dbid.
     */
    public ApiActionCallback(Action action, Daomobapi dao){
        this.act = action;
        this.dao = dao;
    }

    @Override
    public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
        // Subscribers get only the action's dbid; the response body itself is ignored.
        EventBus.getDefault().post(new EvActionPosted(this.act.dbid));
    }

    @Override
    public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
        Log.d(Alrovio.DEBUG_TAG, "tenemos un error");
        Log.d(Alrovio.DEBUG_TAG, error.error);
    }
}
