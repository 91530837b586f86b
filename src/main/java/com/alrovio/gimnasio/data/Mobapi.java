/*
 * Mobapi puts the app's HTTP client, MobapiHttp, together with the local Daomobapi store. Most
 * calls go straight to HTTP. User and Session fall back to stored data when there is no network,
 * and the catalog reads (areas, educations, places, trainings) use the store first. The
 * constructor registers the instance on the default EventBus, so it also reacts to events. A
 * played-game event becomes an Action saved locally and counted in the Userton session. A
 * send-actions event signs the pending actions, posts them, and deletes them once the server
 * answers. Connectivity is checked through isOnline before each offline-aware branch.
 */
package com.alrovio.gimnasio.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.MobapiHttp;
import com.alrovio.gimnasio.data.api.models.Action;
import com.alrovio.gimnasio.data.api.models.Actionlist;
import com.alrovio.gimnasio.data.api.models.Alerts;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Cupon;
import com.alrovio.gimnasio.data.api.models.Education;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Gplay;
import com.alrovio.gimnasio.data.api.models.Nonce;
import com.alrovio.gimnasio.data.api.models.Passrecov;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.data.api.models.Profile;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.data.api.models.Stat;
import com.alrovio.gimnasio.data.api.models.StatType;
import com.alrovio.gimnasio.data.api.models.Statevolution;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.data.api.models.Usercredential;
import com.alrovio.gimnasio.data.api.models.Useroauth;
import com.alrovio.gimnasio.event.EvApiOk;
import com.alrovio.gimnasio.event.EvAreas;
import com.alrovio.gimnasio.event.EvGamelist;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvPlayedGame;
import com.alrovio.gimnasio.event.EvPlayedGamePerf;
import com.alrovio.gimnasio.event.EvPlayedGameSaved;
import com.alrovio.gimnasio.event.EvSendActions;
import com.alrovio.gimnasio.event.EvUser;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.interfaces.IMobapi;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.alrovio.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Mobapi implements IMobapi {
    /**
     * Holds the most recent played-game event until lanzarJugado takes it; null means nothing is
     * waiting to be saved.
     */
    private EvPlayedGame lastPlayed = null;
    /**
     * Summary of the last saved game, built in lanzarJugado and posted once by notifySavedGame; a
     * newer game overwrites a summary that has not been posted yet.
     */
    private EvPlayedGameSaved notifyPlayed = null;
    Userton userton;
    private Daomobapi dao;
    private MobapiHttp httpData;
    private Context context;

    public Mobapi(RequestQueue reqQ, Userton userton, Daomobapi daomobapi, Context ctx) {
        this.userton = userton;
        httpData = new MobapiHttp(reqQ, userton);
        dao = daomobapi;
        context = ctx;
        EventBus.getDefault().register(this);
    }

    public MobapiHttp getHttpData() {
        return httpData;
    }

    @Override
    public void cancelAll(String debugTag) {
        httpData.cancelAll(debugTag);
    }

    @Override
    public void Alerts(ApiCallback<Alerts> cb) {
        httpData.Alerts(cb);
    }

    @Override
    public void Alerts(Alerts alerts, int uid, ApiCallback<Error> cb) {
        httpData.Alerts(alerts, uid, cb);
    }

    @Override
    public void Cupon(Cupon cupon, ApiCallback<Error> cb) {
        httpData.Cupon(cupon, cb);
    }

    @Override
    public void Daygame(ApiCallback<Game> cb) {
        httpData.Daygame(cb);
    }

    @Override
    public void Niveles(ApiCallback<String> cb, int idgame) {
        httpData.Niveles(cb, idgame);
    }

    @Override
    public void GPlay(Gplay compra, ApiCallback<Error> cb) {
        httpData.GPlay(compra, cb);
    }

    @Override
    public void Gplay(String prod, ApiCallback<Nonce> cb) {
        httpData.Gplay(prod, cb);
    }

    @Override
    public void User(final ApiCallback<User> cb) {
        String auth;
        Utils.Logd("Mobapi obteniendo el usuario");
        // Online, the server is asked directly; offline, the user is rebuilt from the store using
        // the stored basic auth as the key.
        if (isOnline()) {
            Utils.Logd("con conexión");
            httpData.User(cb);
        } else {
            // sin red: se recupera el usuario guardado localmente a partir de la autenticación
            Utils.Logd("sin conexión");
            auth = userton.getBasicAuth();
            // The literal text "null" is treated like a missing or empty auth. With no usable auth
            // the callback gets onApiError(null). A known auth with no matching account or user
            // gets onApiResponse(null) instead, so callers see two different failure shapes.
            if (auth != null && !auth.equals("null") && !auth.isEmpty()) {
                Account account = dao.getAccount(auth);
                if (account != null) {
                    User u = dao.getUserObj(account.getUid().intValue());
                    if (u != null) {
                        // Putting the stored user into userton lets later code read it without
                        // another store lookup.
                        userton.setUser(u);
                        cb.onApiResponse(u);
                    } else {
                        cb.onApiResponse(null);
                    }
                } else {
                    cb.onApiResponse(null);
                }
            } else {
                cb.onApiError(null);
            }
        }
    }

    @Override
    public void User(User u, ApiCallback<Error> cb) {
        httpData.User(u, cb);
    }

    @Override
    public void Account(com.alrovio.gimnasio.data.api.models.Account ac, int id, ApiCallback<Error> cb) {
        httpData.Account(ac, id, cb);
    }

    @Override
    public void Profile(Profile pf, int id, ApiCallback<Error> cb) {
        httpData.Profile(pf, id, cb);
    }

    @Override
    public void Passrecov(Passrecov p, ApiCallback<Error> cb) {
        httpData.Passrecov(p, cb);
    }

    @Override
    public void Session(ApiCallback<SesContainer> cb) {
        Session(cb, 0);
    }

    @Override
    public void Session(final ApiCallback<SesContainer> cb, int accessibility) {
        if (isOnline()) {
            // The wrapper stores the returned session before passing it on, so a later offline
            // call to this method can return it from the store.
            httpData.Session(new ApiCallback<SesContainer>() {
                @Override
                public void onApiResponse(SesContainer response) {
                    dao.saveSession(response.session);
                    cb.onApiResponse(response);
                }

                @Override
                public void onApiError(Error error) {
                    cb.onApiError(error);
                }
            }, accessibility);
        } else {
            try {
                // getUid throws UsertonException when no user is set; that exception is turned
                // into an Error carrying its text rather than being rethrown.
                Session ses = dao.getSession(userton.getUid());
                if (ses != null) {
                    SesContainer sc = new SesContainer();
                    sc.session = ses;
                    cb.onApiResponse(sc);
                } else {
                    // Offline with no stored session for this uid, the caller gets an Error saying so.
                    cb.onApiError(MobapiHttp.toError("Sin conexión y sin sesión guardada", ""));
                }
            } catch (Userton.UsertonException e) {
                e.printStackTrace();
                cb.onApiError(MobapiHttp.toError(e.toString(), ""));
            }
        }
    }

    @Override
    public void Games(ApiArrayCallback<Game> cb) {
        Games(cb, false);
    }

    @Override
    public void Games(int id, ApiCallback<Game> cb) {
        httpData.Games(id, cb);
    }

    public void Games(ApiArrayCallback<Game> cb, Boolean force) {
        Games(cb, force, false);
    }

    /**
     * The store is used only when it already holds at least one game and the device is offline.
     * Example: 5 stored games while online still go to HTTP, and 0 stored games while offline also
     * go to HTTP.
     */
    public void Games(ApiArrayCallback<Game> cb, Boolean force, Boolean accessible) {
        Boolean online = isOnline();
        if (dao.countGames() > 0 && !online)
            cb.onApiResponse(dao.getGames());
        else
            httpData.Games(cb, accessible);
    }

    /**
     * The store is preferred regardless of connectivity; HTTP is asked only when the stored list
     * is empty, and the HTTP result is not saved here.
     */
    public void Areas(ApiArrayCallback<Area> cb) {
        ArrayList<Area> ret = dao.getAreas();
        if (ret.size() > 0)
            cb.onApiResponse(dao.getAreas());
        else
            httpData.Areas(cb);
    }

    @Override
    public void NivelesEstudios(ApiArrayCallback<Education> cb) {
        // Same store-first rule as Areas: any stored education makes the network call unnecessary.
        ArrayList<Education> ret = dao.getEducations();
        if (ret.size() > 0)
            cb.onApiResponse(dao.getEducations());
        else
            httpData.NivelesEstudios(cb);
    }

    @Override
    public void Places(ApiArrayCallback<Place> cb) {
        // Same store-first rule: a non-empty stored place list answers without contacting the
        // server.
        ArrayList<Place> ret = dao.getPlaces();
        if (ret.size() > 0)
            cb.onApiResponse(dao.getPlaces());
        else
            httpData.Places(cb);
    }

    @Override
    public void UserCredential(Usercredential uc, ApiCallback<Error> cb) {
        httpData.UserCredential(uc, cb);
    }

    @Override
    public void UserOauth(Useroauth data, ApiCallback<Useroauth> cb) {
        httpData.UserOauth(data, cb);
    }

    /**
     * Same store-first rule as the other catalog reads, applied to the full training list.
     */
    public void Trainings(ApiArrayCallback<Training> cb) {
        ArrayList<Training> result = dao.getTrainings();
        if (result.size() > 0)
            cb.onApiResponse(dao.getTrainings());
        else
            httpData.Trainings(cb);
    }

    @Override
    public void Trainings(ApiCallback<Training> cb, int tid) {
        Training t;
        // A single training is read from the store by id; HTTP is used only when the store has no
        // row for that id.
        if ((t = dao.getTraining(tid)) != null)
            cb.onApiResponse(t);
        else
            httpData.Trainings(cb, tid);
    }

    @Override
    public void Training(Training t, ApiCallback<Error> cb) {
        httpData.Training(t, cb);
    }

    @Override
    public void Stats(ApiArrayCallback<Stat> cb) {
        httpData.Stats(cb);
    }

    public void Stats(ApiArrayCallback<Stat> cb, String filtro) {
        httpData.Stats(cb, filtro);
    }

    @Override
    public void Statevolution(ApiCallback<Statevolution> cb, int area, int duracion) {
        httpData.Statevolution(cb, area, duracion);
    }

    @Override
    public void Statstypes(ApiArrayCallback<StatType> cb) {
        httpData.Statstypes(cb);
    }

    /**
     * An offline lookup can answer with a null user, which is still posted as EvUser; only
     * onApiError leads to EvLogout.
     */
    public void initUser() {
        User(new ApiCallback<User>() {
            @Override
            public void onApiResponse(User response) {
                EventBus.getDefault().post(new EvUser(response));
            }

            @Override
            public void onApiError(Error error) {
                EventBus.getDefault().post(new EvLogout());
            }
        });
    }

    @Subscribe
    public void onUserEvent(final EvUser e) {
        // Saving happens on a new thread and only while online, because offline the user was just
        // read from the store. The connectivity check runs when the event arrives, not when the
        // user was fetched.
        if (isOnline())
            new Thread(new Runnable() {
                @Override
                public void run() {
                    dao.saveUser(e.user);
                }
            }).start();
    }

    @Subscribe
    public void onAreasEvent(EvAreas event) {
        // When areas arrive, the game list is fetched and every game returned is written to the
        // store; a failure is only logged.
        Games(new ApiArrayCallback<Game>() {
            @Override
            public void onApiResponse(ArrayList<Game> response) {
                dao.saveGames(response);
            }

            @Override
            public void onApiError(Error error) {
                Log.d(Alrovio.DEBUG_TAG, "Error cargando los games");
            }
        }, true);
    }

    @Subscribe
    public void onPlayedGameEvent(EvPlayedGame event) {
        // The event is parked in lastPlayed first, because lanzarJugado takes its input from that
        // field rather than from a parameter.
        lastPlayed = event;
        lanzarJugado();
    }

    public void lanzarJugado() {
        Game juego;
        Utils.Logd("lanzo un juego jugado para guardar la info");
        if (lastPlayed == null)
            Utils.Logd("aquí se parará todo");
        else {
            try {
                // Work is done on a clone, and lastPlayed is cleared before saving, so a second
                // call for the same event finds nothing to do. notifyPlayed is set from the
                // action's numeric fields turned into strings, before the game lookup.
                EvPlayedGame event = lastPlayed.clone();
                notifyPlayed = new EvPlayedGameSaved(event.action.activity,Integer.toString(event.action.score),Integer.toString(event.action.time),Integer.toString(event.action.level),Integer.toString(event.action.accessible));
                lastPlayed = null;
                Action act = event.action;
                // The game is looked up by the action's activity. If none matches, nothing is
                // saved, but lastPlayed is already cleared and notifyPlayed is already set.
                juego = userton.getJuego(act.activity);
                Session ses = userton.getSession();
                Utils.Logd("procedemos a guardar el evento");
                if (juego != null) {
                    act.game = juego.id;
                    act.uid = userton.getUid();
                    Calendar calendario = GregorianCalendar.getInstance();
                    // The pattern gives a four-digit year, month and day, then 24-hour time with
                    // seconds; the current time is first passed through userton.getAdjustedDate.
                    SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date fecha = calendario.getTime();
                    act.date = formatoFecha.format(userton.getAdjustedDate(fecha));
                    dao.saveAction(act);
                    Utils.Logd("partida de " + juego.keyname + " guardada en base de datos con puntuación: " + act.score);
                    // The session records the game by its keyname and is then written both to
                    // userton and to the store, so the in-memory and stored copies match.
                    ses.playGame(juego.keyname);
                    userton.setSession(ses);
                    dao.saveSession(ses);
                }
            } catch (Userton.UsertonException e) {
                e.printStackTrace();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onSendActionsEvent(EvSendActions event) {
        if (isOnline()) {
            try {
                // getUid may throw UsertonException; the catch below only prints it, so nothing is
                // sent and no notification is posted.
                final int uid = userton.getUid();
                // Each send keeps its own pending list, so its success callback deletes exactly the
                // rows it sent, even when another send starts before this one is answered. Actions
                // saved while the request is in flight stay in the store.
                final ArrayList<Action> actions = dao.getActions(uid);
                // The stored auth for this uid is what each action signs itself with through firma
                // before it is added to the list.
                String auth = dao.getAuth(uid);
                Iterator<Action> itr = actions.iterator();
                Actionlist actionlist = new Actionlist();
                // cada partida pendiente se firma con la autenticación del usuario antes de enviarla
                while (itr.hasNext()) {
                    Action act = itr.next();
                    act.firma(auth);
                    actionlist.actions.add(act);
                }
                httpData.Action(actionlist, new ApiCallback<Error>() {
                    @Override
                    public void onApiResponse(Error response) {
                        Utils.Logd("Respuesta ok al guardar una partida en la apiborro el listado");
                        Iterator<Action> itr = actions.iterator();
                        Action act;
                        while (itr.hasNext()) {
                            act = itr.next();
                            // Rows are removed by dbid one at a time, and only those in this
                            // send's list. After that, the pending game summary is posted.
                            dao.removeAction(act.dbid);
                            Utils.Logd("Borrado el registro de bbdd  " + act.dbid);
                        }
                        notifySavedGame();
                    }

                    @Override
                    public void onApiError(Error error) {

                    }
                });
            } catch (Userton.UsertonException e) {
                e.printStackTrace();
            }

        } else {
            // Offline, nothing is sent and the actions stay stored for a later send, but the
            // pending game summary is still posted.
            notifySavedGame();
        }
    }

    /**
     * Clearing the field after posting means each summary is posted at most once, even when
     * several sends finish.
     */
    public void notifySavedGame() {
        if (notifyPlayed != null) {
            EventBus.getDefault().post(notifyPlayed);
            notifyPlayed = null;
        }
    }

    @Subscribe
    public void onApiOkEvent(EvApiOk event) {
        Log.d(Alrovio.DEBUG_TAG, event.caller + " <-- posteado evento ok");
        // For POSTAction this only logs; the deletion of sent actions happens in the send callback
        // instead.
        if (event.caller.equals("POSTAction")) {
            Log.d(Alrovio.DEBUG_TAG, "Borrando? ->>>>>>");
        }
    }

    @Subscribe
    public void onGamelistEvent(EvGamelist event) {
        ArrayList<Game> list = userton.getJuegos();
        // The local list is replaced only when it is empty or its size differs from the event's
        // list. Example: 12 stored and 12 received keeps the stored list even if entries differ,
        // while 12 stored and 13 received saves the new list.
        if (list.isEmpty() || (list.size() != event.list.size()))
            userton.saveJuegos(event.list);
    }

    @Subscribe
    public void onPlayedGamePerfEvent(EvPlayedGamePerf ev) {
        userton.setPerformance(ev.perf);
    }


    public boolean isOnline() {
        boolean result;
        // The TEST_OFFLINE switch forces the offline branch everywhere and also sets
        // userton.online to false.
        if (Alrovio.TEST_OFFLINE) {
            userton.online = false;
            result = false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // isConnectedOrConnecting counts a network that is still connecting as online, so a
            // request can be issued before the link is fully up.
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                result = true;
            } else {
                result = false;
            }
            userton.online = result;
        }
        return result;
    }
}
