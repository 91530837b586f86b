package com.alrovio.gimnasio.util;

import android.util.Log;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.MobapiHttp;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Education;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.event.EvGamelist;
import com.alrovio.gimnasio.event.EvReviewData;
import com.alrovio.gimnasio.event.EvTrainingsChecked;
import com.alrovio.gimnasio.event.EvUserChecked;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Esta clase revisa todo el contenido del juego, incluyendo areas, lugares, niveles de estudios,
 * entrenamientos, juegos, etc.
 */
public class ReviewData {

    /**
     * Set from DataService so the chain ends after trainings; it is never reset here, so it stays
     * for later reviews too.
     */
    Boolean onlydata = false;
    /**
     * Guards reviewData() so only one review runs at a time; response() clears it.
     */
    Boolean active = false;

    Userton userton;
    Mobapi mobapi;
    Daomobapi dao;
    MobapiHttp httpData;

    public ReviewData(Userton userton, Mobapi mobapi, Daomobapi dao) {
        this.userton = userton;
        this.mobapi = mobapi;
        this.dao = dao;
        this.httpData = this.mobapi.getHttpData();
    }

    /**
     * El valor por defecto es false; si es establecido a true la revisión termina tras los
     * entrenamientos, sin revisar los juegos.
     */
    public void setOnlydata(Boolean status) {
        this.onlydata = status;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Este método lanza automáticamente todo lo necesario para revisar todo el contenido
     * propio del juego.
     */
    public void reviewData() {

        // A second call while a review runs is ignored instead of starting a parallel chain.
        if (!this.active) {

            // register() throws if the object is already registered, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            this.active = true;

            /* Revisamos las áreas */
            ArrayList<Area> areas = this.dao.getAreas();

            // Each step uses local data when present and goes to the server only when the table is
            // empty.
            if (areas.isEmpty()) {
                /* Obtenemos las áreas del servidor */
                this.httpData.Areas(new ApiArrayCallback<Area>() {
                    @Override
                    public void onApiResponse(ArrayList<Area> response) {
                        dao.saveAreas(response);
                        EventBus.getDefault().post(new EvAreasChecked());
                    }

                    @Override
                    public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                        // A failed fetch ends the review, so a later reviewData() starts again.
                        Log.d(Alrovio.DEBUG_TAG, "Error cargando areas");
                        response();
                    }
                });

            } else {
                /* Lanzamos el evento de areas disponibles */
                EventBus.getDefault().post(new EvAreasChecked());
            }
        }
    }

    public void reviewUser() {
        // Unlike reviewData(), this registers without checking, so it throws if already registered
        // while inactive.
        if (!this.active) {
            EventBus.getDefault().register(this);
            this.active = true;
        }

        /* Lanzamos el evento de juegos disponibles */
        EventBus.getDefault().post(new EvGamesChecked());
    }

    /**
     * Each step runs async because it reads the database and may start network calls.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAreasCheckedEvent(EvAreasChecked e) {

        Log.d(Alrovio.DEBUG_TAG, "lanzo la revisión de lugares");

        /* Verificamos los datos de los lugares */
        ArrayList<Place> places = this.dao.getPlaces();

        // Same pattern as areas: an empty table fetches, otherwise the next step starts
        // immediately.
        if (places.isEmpty()) {

            /* Revisamos los datos del servidor */
            this.httpData.Places(new ApiArrayCallback<Place>() {
                @Override
                public void onApiResponse(ArrayList<Place> response) {
                    dao.savePlaces(response);
                    EventBus.getDefault().post(new EvPlacesChecked());
                }

                @Override
                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                    Log.d(Alrovio.DEBUG_TAG, "Error cargando places");
                    response();
                }
            });

        } else {
            /* Lanzamos el evento de los lugares disponibles */
            EventBus.getDefault().post(new EvPlacesChecked());
        }
    }

    /**
     * Steps are chained by events in order areas, places, educations, trainings, then games.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPlacesCheckedEvent(EvPlacesChecked e) {
        Log.d(Alrovio.DEBUG_TAG, "lanzo la revisión de education");

        /* Verificamos si tenemos nivel de estudios */
        ArrayList<Education> educations = this.dao.getEducations();

        if (educations.isEmpty()) {

            /* Revisamos los datos del servidor */
            this.httpData.NivelesEstudios(new ApiArrayCallback<Education>() {

                @Override
                public void onApiResponse(ArrayList<Education> response) {
                    dao.saveEducations(response);
                    EventBus.getDefault().post(new EvEducationsChecked());
                }

                @Override
                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                    Log.d(Alrovio.DEBUG_TAG, "Error cargando estudios");
                    response();
                }
            });
        } else {
            /* Lanzamos el evento de los niveles de estudios */
            EventBus.getDefault().post(new EvEducationsChecked());
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEducationsCheckedEvent(EvEducationsChecked e) {
        Log.d(Alrovio.DEBUG_TAG, "lanzo la revisión de training");

        /* Verificamos los datos de training */
        ArrayList<Training> trainings = this.dao.getTrainings();

        // Trainings are the last step that onlydata runs.
        if (trainings.isEmpty()) {

            /* Revisamos los datos del servidor */
            this.httpData.Trainings(new ApiArrayCallback<Training>() {
                @Override
                public void onApiResponse(ArrayList<Training> response) {
                    dao.saveTrainings(response);
                    EventBus.getDefault().post(new EvTrainingsChecked());
                }

                @Override
                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                    Log.d(Alrovio.DEBUG_TAG, "Error cargando estudios");
                    response();
                }
            });


        } else {
            /* Lanzamos el evento de los entrenamientos disponibles */
            EventBus.getDefault().post(new EvTrainingsChecked());
        }
    }

    /**
     * Runs on the posting thread, so it may be an async thread or the network callback thread.
     */
    @Subscribe
    public void onTrainingsCheckedEvent(EvTrainingsChecked e) {
        Log.d(Alrovio.DEBUG_TAG, "lanzo la revisión de juegos");

        // On success only the onlydata path calls response(), clearing active and posting
        // EvReviewData; the games path ends at EvUserChecked. A failed fetch calls it on any path.
        if (this.onlydata) {
            /* Desconectamos el eventBus */
            EventBus.getDefault().unregister(this);

            /* Lanzamos el evento */
            this.response();

        } else if (this.userton.getJuegos().isEmpty()) {
            /* Revisamos los datos del servidor */
            this.mobapi.Games(new ApiArrayCallback<Game>() {
                @Override
                public void onApiResponse(ArrayList<Game> response) {
                    /* Guardamos los datos */
                    userton.saveJuegos(response);
                    /* Lanzamos el evento */
                    EventBus.getDefault().post(new EvGamesChecked());
                }

                @Override
                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                    Log.d(Alrovio.DEBUG_TAG, "Error cargando juegos");
                    response();
                }
            });
        } else {
            /* Lanzamos el evento */
            EventBus.getDefault().post(new EvGamesChecked());
        }
    }

    /**
     * Evento de lectura de juego.
     */
    @Subscribe
    public void onGamelistEvent(EvGamelist e) {
        /* Verificamos si tenemos juegos */
        if (this.userton.getJuegos().size() > 0) {
            /* Lanzamos el evento con los juegos */
            EventBus.getDefault().post(new EvGamesChecked());
        } else {
            /* Lanzamos el evento de training */
            EventBus.getDefault().post(new EvTrainingsChecked());
        }
    }

    /**
     * Games checked always leads on to user checked.
     */
    @Subscribe
    public void onGamesCheckedEvent(EvGamesChecked e) {
        EventBus.getDefault().post(new EvUserChecked());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserCheckedEvent(EvUserChecked e) {
    }

    /**
     * Lanzamos el evento final
     */
    public void response() {
        /* Desactivamos el objeto */
        this.active = false;
        /* Lanzamos el evento final */
        EventBus.getDefault().post(new EvReviewData());
        /* Desconectamos el eventBus */
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner classes, so instances keep a reference to this ReviewData and EventBus matches them by
     * exact class.
     */
    public class EvAreasChecked {}
    public class EvPlacesChecked {}
    public class EvEducationsChecked {}
    public class EvGamesChecked {}
    public class EvSessionChecked {}
}
