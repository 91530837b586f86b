/*
 * Background service that, for each intent it handles, runs a ReviewData content check in
 * only-data mode, with ReviewData injected when the service is created.
 */
package com.alrovio.gimnasio.services;

import android.app.IntentService;
import android.content.Intent;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.util.ReviewData;

import javax.inject.Inject;

public class DataService extends IntentService {

    @Inject
    ReviewData reviewData;

    public DataService() {
        super("DataService");
    }

    @Override
    public void onCreate() {
        // Injection must happen here, before onHandleIntent reads reviewData.
        super.onCreate();

        /* Obtenemos la aplicación */
        Alrovio app = (Alrovio)getApplication();

        /* Inyectamos el reviewData */
        app.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only-data mode ends the review after trainings through response(), skipping games.
        reviewData.setOnlydata(true);
        reviewData.reviewData();
    }
}
