package com.alrovio.gimnasio;

import android.app.Application;

import com.alrovio.gimnasio.helpers.UbEventBusIndex;
import com.alrovio.gimnasio.module.UbModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import dagger.ObjectGraph;

/**
 * La aplicación: instala el índice de EventBus y guarda el único grafo de Dagger (UbModule), con
 * el que se inyectan activities, fragments, adapters y servicios.
 */
public class Alrovio extends Application {
    public static final String DEBUG_TAG = "Alrovio";
    // Carpeta bajo getFilesDir() con los juegos descargados, como la carpeta games/ de assets
    public static final String LOCAL_GAME_DIR = "games";
    // A true fuerza los caminos sin conexión (Mobapi.isOnline)
    public static final boolean TEST_OFFLINE = false;
    private ObjectGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();
        // Antes de cualquier EventBus.getDefault(): Mobapi se registra al construirse
        try {
            EventBus.builder().addIndex(new UbEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // Ya estaba instalado en este proceso (p. ej. varias Application seguidas en tests)
        }
        // The graph is created after the bus is installed, so anything UbModule builds can already
        // use EventBus.getDefault().
        graph = ObjectGraph.create(new UbModule(this));
    }

    public void inject(Object o) {
        graph.inject(o);
    }
}
