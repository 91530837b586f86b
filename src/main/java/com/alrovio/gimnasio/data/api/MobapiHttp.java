/*
 * Sends each call of the app's server API as a Volley request and routes the reply back through
 * the caller's callback. Each method builds its URL with getUrl, turns any model argument into a
 * request body through the shared gson and getJSONObject, and chooses an HTTP method and an auth
 * value. It then tags the request, sets its caching and adds it to the shared queue. Replies reach
 * one of the inner listeners, which parse the JSON into the expected model and choose between
 * onApiResponse and onApiError; object replies are also posted to EventBus. Network and
 * HTTP-status failures go through errorCb(cb), which logs them and converts them with toError.
 */
package com.alrovio.gimnasio.data.api;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Account;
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
import com.alrovio.gimnasio.data.api.models.Stat;
import com.alrovio.gimnasio.data.api.models.StatType;
import com.alrovio.gimnasio.data.api.models.Statevolution;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.data.api.models.Usercredential;
import com.alrovio.gimnasio.data.api.models.Useroauth;
import com.alrovio.gimnasio.event.EvApiError;
import com.alrovio.gimnasio.event.EvApiOk;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.interfaces.IApiObject;
import com.alrovio.gimnasio.interfaces.IMobapi;
import com.alrovio.gimnasio.util.UbJsonArrayRequest;
import com.alrovio.gimnasio.util.UbJsonObjectRequest;
import com.alrovio.gimnasio.util.UbStringObjectRequest;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobapiHttp implements IMobapi {

    /**
     * Every request is added to this queue, so cancelAll can remove them later by tag.
     */
    RequestQueue requestQueue;
    /**
     * Source of the auth value for most calls. It is read at each call, so a change in it applies
     * to every later request.
     */
    Userton userton;
    /**
     * Shared by getJSONObject and every listener. Complex map keys are written as key/value
     * arrays. Pretty printing only adds spacing to the text, which new JSONObject re-parses, so it
     * does not change the body that is sent.
     */
    private Gson gson;
    private Response.ErrorListener errorCb;

    /**
     * Keeps the queue and userton for all later calls, and builds the shared gson and the logging
     * listener once.
     */
    public MobapiHttp( RequestQueue reqQ,Userton userton) {
        requestQueue = reqQ;
        this.userton=userton;
        gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setPrettyPrinting()
                .create();
        // Shared by every request: it logs the failure; errorCb(cb) then hands it to the caller.
        errorCb=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(Alrovio.DEBUG_TAG, "error en mobapiHttp errorCb");
                Log.e(Alrovio.DEBUG_TAG, error.toString());
            }
        } ;

    }
    /** The request's failure (network or HTTP status) as the caller's onApiError. */
    private Response.ErrorListener errorCb(final ApiCallback cb) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is logged first; only then does the caller see it as an Error.
                errorCb.onErrorResponse(error);
                cb.onApiError(toError(error));
            }
        };
    }

    /**
     * Same as the ApiCallback overload, but for requests whose reply is a list.
     */
    private Response.ErrorListener errorCb(final ApiArrayCallback cb) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCb.onErrorResponse(error);
                cb.onApiError(toError(error));
            }
        };
    }

    /** errorCode is the HTTP status, or "" when no reply came. */
    private static Error toError(VolleyError volleyError) {
        // Example: a reply with status 404 gives errorCode "404", while a timeout that has no
        // networkResponse gives "".
        return toError(volleyError.toString(), volleyError.networkResponse != null ? String.valueOf(volleyError.networkResponse.statusCode) : "");
    }

    /** A failure as the callers' Error: why (never null) is its text; errorCode is "" when no reply came. */
    public static Error toError(String why, String errorCode) {
        Error err = new Error();
        err.error = why;
        err.errorCode = errorCode;
        return err;
    }

    /**
     * Serializes data with gson and re-parses the text as an org.json JSONObject, the body type
     * the request classes take. Gson leaves out null fields by default, so any field set to null
     * is absent from the body. Returns null if the text cannot be re-parsed.
     */
    private JSONObject getJSONObject(ApiObject data){
        JSONObject datjson = null;
        try {

            String json = gson.toJson(data);
            datjson = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datjson;
    }

    @Override
     public void cancelAll(String debugTag) {
        // Removes queued and in-flight requests whose tag matches. Volley delivers no reply to a
        // cancelled request's listeners.
        requestQueue.cancelAll(debugTag);
    }

    /**
     * Paths must begin with "/", since they are appended directly to the base URL. The system
     * property alrovio.server, when set, replaces the base URL.
     */
    private String getUrl(String url) {
        return System.getProperty("alrovio.server", "https://www.app.example/mobapi") + url;

    }

    /**
     * Sends the request only when userton holds a non-empty auth value. Otherwise the callback
     * gets onApiError(null) at once and the queue is not touched.
     */
    @Override
    public void User(ApiCallback<User> cb) {
        String urlString = getUrl("/user");
        String auth = userton.getBasicAuth();
        if (auth != null && !auth.equals("")) {
            UbJsonObjectRequest req = new UbJsonObjectRequest(urlString,
                    new UbResponseListener<>(cb, User.class),
                    errorCb(cb),auth);

            req.setTag(Alrovio.DEBUG_TAG);
            req.setShouldCache(true);
            requestQueue.add(req);
        } else cb.onApiError(null);
    }

    /**
     * Creates or updates a user. When uid is null it POSTs to /user with an empty auth value. When
     * uid is set, for example 42, it PUTs to /user/42 with userton's auth. The reply is read as
     * Error, so the isError check in UbResponseListener decides which callback method runs.
     */
    @Override
    public void User(User u,ApiCallback<Error> cb) {

        JSONObject datjson = getJSONObject(u);

        String urlString=getUrl("/user");
        int method = Request.Method.POST;
        String auth="";
        if (u.uid != null) {
            urlString+= "/"+u.uid;
            method=Request.Method.PUT;
            auth=userton.getBasicAuth();
        }
        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),auth);
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);


        }

    /**
     * PUTs the account to /account/{id}, with id placed in the path as given, for example 3 gives
     * /account/3.
     */
    @Override
    public void Account(Account ac,int id,ApiCallback<Error> cb) {

        JSONObject datjson = getJSONObject(ac);

        String urlString = getUrl("/account/"+id);
        int method = Request.Method.PUT;
        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }

    /**
     * PUTs the profile to /profile/{id}; this is built the same way as Account.
     */
    @Override
    public void Profile(Profile pf,int id, ApiCallback<Error> cb) {
        JSONObject datjson = getJSONObject(pf);

        String urlString = getUrl("/profile/"+id);
        int method = Request.Method.PUT;
        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }

    /**
     * POSTs the recovery request to /passrecov, sent with userton's auth value like most other
     * writes.
     */
    @Override
    public void Passrecov(Passrecov p,ApiCallback<Error> cb) {
        JSONObject datjson = getJSONObject(p);
        String urlString = getUrl("/passrecov");
        int method = Request.Method.POST;

        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }

    /**
     * Uses accessibility 0, so the query is acc=0.
     */
    @Override
    public void Session(ApiCallback<SesContainer> cb) {
       Session(cb,0);
    }

    /**
     * accessibility goes into the acc query parameter as a number, for example 1 gives
     * /session?acc=1.
     */
    @Override
    public void Session(ApiCallback<SesContainer> cb,int accessibility) {
        String urlString = getUrl("/session?acc="+accessibility);

        UbJsonObjectRequest req = new UbJsonObjectRequest(urlString,
                new UbResponseListener<>(cb,SesContainer.class),errorCb(cb),userton.getBasicAuth());
        // 15000 ms timeout, at most one retry, multiplier 1. Volley grows the timeout by timeout
        // times multiplier, so the retry waits up to 30000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(15000,1,1f));
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }

    /**
     * Defaults to the non-accessible list, so no query is added.
     */
    @Override
    public void Games(ApiArrayCallback<Game> cb) {
      Games(cb,false);
    }
    /**
     * accessible must not be null, since the if statement unboxes it. When it is true the URL
     * becomes /games?acc=1.
     */
    public void Games(ApiArrayCallback<Game> cb,Boolean accessible) {

        String urlString = getUrl("/games");
        if(accessible){
            urlString+="?acc=1";
        }

        // Array reply: UbArrayResponseListener turns each element into a Game.
        UbJsonArrayRequest req=new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Game.class) ,errorCb(cb),userton.getBasicAuth());
        // Same retry policy as Session: a 15000 ms first try and one retry.
        req.setRetryPolicy(new DefaultRetryPolicy(15000,1,1f));
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);


        requestQueue.add(req);
    }

    /**
     * Fetches one game by id, for example 7 gives /games/7.
     */
    @Override
    public void Games(int id, ApiCallback<Game> cb) {

        String urlString = getUrl("/games/"+id);

        UbJsonObjectRequest oReq = new UbJsonObjectRequest(urlString,
                                       new UbResponseListener<>(cb,Game.class),errorCb(cb),userton.getBasicAuth());
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);
        requestQueue.add(oReq);

    }

    /**
     * The public lists (areas, education levels, places and trainings) are requested with an empty
     * auth value instead of userton's.
     */
    public void Areas(ApiArrayCallback<Area> cb) {

        String urlString = getUrl("/area");

        UbJsonArrayRequest oReq = new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Area.class) , errorCb(cb),"");
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);

        requestQueue.add(oReq);

    }


    @Override
    public void NivelesEstudios(ApiArrayCallback<Education> cb) {

        String urlString = getUrl("/education");

        UbJsonArrayRequest oReq = new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Education.class) , errorCb(cb),"");
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);

        requestQueue.add(oReq);

    }

    /**
     * Fetches one education level by eid, also with an empty auth value, for example 2 gives
     * /education/2.
     */
    public void NivelesEstudios(ApiCallback<Education> cb, int eid) {
        String urlString = getUrl("/education/"+eid);

        UbJsonObjectRequest oReq = new UbJsonObjectRequest(urlString,
                new UbResponseListener<>(cb, Education.class), errorCb(cb), "");
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);

        requestQueue.add(oReq);
    }


    @Override
    public void Places(ApiArrayCallback<Place> cb) {

        String urlString = getUrl("/place");

        UbJsonArrayRequest oReq = new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Place.class) , errorCb(cb),"");
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);

        requestQueue.add(oReq);

    }

    /**
     * POSTs a batch of actions with userton's auth. With caching off, this post is neither stored
     * in nor answered from Volley's cache.
     */
    public void Action(Actionlist actionlist,ApiCallback<Error> cb){

        JSONObject datjson = getJSONObject(actionlist);

        String urlString = getUrl("/action");
        int method = Request.Method.POST;

        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setRetryPolicy(new DefaultRetryPolicy(15000,1,1f));
        // Tagged "Actionpost" rather than DEBUG_TAG, so cancelAll(Alrovio.DEBUG_TAG) leaves
        // action posts in the queue.
        req.setTag("Actionpost");
        req.setShouldCache(false);
        requestQueue.add(req);



    }

        /**
         * The action is changed in place: after this call its uid and actionauth are null, so a
         * caller that reuses the object must keep its own copy of them. Because gson leaves out
         * nulls, neither field is in the body.
         */
        public void Action(Action action, ApiCallback<Error> cb) {

        // uid y actionauth no van en el cuerpo; actionauth se usa como autenticacion de la peticion
        action.uid=null;
        // Must be read before the field is cleared, or the request would carry a null auth value.
        String auth = action.actionauth;
        action.actionauth=null;
        JSONObject datjson = getJSONObject(action);

        String urlString = getUrl("/action");
        int method = Request.Method.POST;

        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),auth);
        // Same retry and tag as the Actionlist post, so both kinds of action post behave alike
        // under cancelAll.
        req.setRetryPolicy(new DefaultRetryPolicy(15000,1,1f));
        req.setTag("Actionpost");
        req.setShouldCache(false);
        requestQueue.add(req);

    }

    /**
     * POSTs to /usercredential with an empty auth value, unlike most other writes.
     */
    @Override
    public void UserCredential(Usercredential uc, ApiCallback<Error> cb) {

        JSONObject datjson = getJSONObject(uc);

        String urlString = getUrl("/usercredential");
        int method = Request.Method.POST;

        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),"");
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);

    }

    /**
     * The reply is parsed as Useroauth, not Error, so on success the caller gets the returned
     * model.
     */
    @Override
    public void UserOauth(Useroauth d,ApiCallback<Useroauth> cb) {

        JSONObject datjson = getJSONObject(d);

        String urlString = getUrl("/useroauth");
        int method = Request.Method.POST;

        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Useroauth.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }
    /**
     * Lists trainings with an empty auth value.
     */
    public   void  Trainings(ApiArrayCallback<Training> cb){

        String urlString = getUrl("/training");


        UbJsonArrayRequest oReq = new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Training.class) , errorCb(cb),"");
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);
        requestQueue.add(oReq);


    }
    /**
     * Fetches one training by tid, for example 5 gives /training/5, with an empty auth value.
     */
    @Override
    public void Trainings(ApiCallback<Training> cb,int tid) {
        String urlString = getUrl("/training/"+tid);
        UbJsonObjectRequest oReq = new UbJsonObjectRequest(urlString,
                new UbResponseListener<>(cb,Training.class),errorCb(cb),"");
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);
        requestQueue.add(oReq);

    }

    /**
     * POSTs a new training to /training with userton's auth. The reply is read as Error.
     */
    @Override
    public void Training(Training t, ApiCallback<Error> cb) {
        String urlString = getUrl("/training");
        JSONObject datjson = getJSONObject(t);
        UbJsonObjectRequest req = new UbJsonObjectRequest(Request.Method.POST,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);



    }

    /**
     * Fetches all stats with userton's auth.
     */
    @Override
    public void Stats(ApiArrayCallback<Stat> cb) {

        String urlString = getUrl("/stats");

        UbJsonArrayRequest oReq = new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Stat.class) ,errorCb(cb),userton.getBasicAuth());
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);
        requestQueue.add(oReq);


    }

    /**
     * filter is appended as given, with no encoding; for example "x" gives /stats?tipo=x. It must
     * therefore hold only characters that are valid in a query.
     */
    public void Stats(ApiArrayCallback<Stat> cb, String filter) {

        String urlString = getUrl("/stats?tipo="+filter);

        UbJsonArrayRequest oReq = new UbJsonArrayRequest(urlString,new UbArrayResponseListener<>(cb,Stat.class) ,errorCb(cb),userton.getBasicAuth());
        oReq.setTag(Alrovio.DEBUG_TAG);
        oReq.setShouldCache(true);
        requestQueue.add(oReq);


    }

    /**
     * Area goes in the path and duration in the query, for example area 3 and duracion 30 give
     * /statevolution/3?dur=30.
     */
    @Override
    public void Statevolution(ApiCallback<Statevolution> cb,int area,int duracion) {

        String urlString = getUrl("/statevolution/"+area+"?dur="+duracion);

        UbJsonObjectRequest ooReq = new UbJsonObjectRequest(urlString,new UbResponseListener<>(cb,Statevolution.class) ,errorCb(cb),userton.getBasicAuth());
        ooReq.setTag(Alrovio.DEBUG_TAG);
        ooReq.setShouldCache(true);
        requestQueue.add(ooReq);

    }


    /**
     * The server answers with one JSON object, not an array. So this is an object request, and
     * UbArrayStatsTypeResponseListener turns the object's entries into a StatType list for the
     * array callback.
     */
    @Override
    public void Statstypes(ApiArrayCallback<StatType> cb) {

        String urlString = getUrl("/stattypes");

        UbJsonObjectRequest ooReq = new UbJsonObjectRequest(urlString,new UbArrayStatsTypeResponseListener(cb)   ,errorCb(cb),userton.getBasicAuth());
        ooReq.setTag(Alrovio.DEBUG_TAG);
        ooReq.setShouldCache(true);
        requestQueue.add(ooReq);

    }

    /**
     * Fetches the current alert settings.
     */
    @Override
    public void Alerts(ApiCallback<Alerts> cb) {
        String urlString = getUrl("/alerts");
        UbJsonObjectRequest req = new UbJsonObjectRequest(urlString,
                new UbResponseListener<>(cb,Alerts.class),errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);

    }

    /**
     * PUTs the alert settings to /alerts/{uid}, with uid in the path.
     */
    @Override
    public void Alerts(Alerts alerts,int uid, ApiCallback<Error> cb) {

        JSONObject datjson = getJSONObject(alerts);
        String urlString = getUrl("/alerts/"+uid);
        int method = Request.Method.PUT;
        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);

    }


    /**
     * POSTs the coupon to /cupon; the reply is read as Error.
     */
    @Override
    public void Cupon(com.alrovio.gimnasio.data.api.models.Cupon cupon, ApiCallback<Error> cb) {
        JSONObject datjson = getJSONObject(cupon);
        String urlString = getUrl("/cupon");
        int method = Request.Method.POST;
        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }

    /**
     * Fetches a single game from /daygame.
     */
    @Override
    public void Daygame(ApiCallback<Game> cb) {
        String urlString = getUrl("/daygame");
        UbJsonObjectRequest req = new UbJsonObjectRequest(urlString,
                new UbResponseListener<>(cb,Game.class),errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }

    /**
     * The reply is kept as raw text: UbStringResponseListener passes it to the callback unparsed.
     * With caching off, each call goes to the server.
     */
    @Override
    public void Niveles(ApiCallback<String> cb, int idjuego) {
        String urlString = getUrl("/niveles/"+idjuego);
        UbStringObjectRequest req = new UbStringObjectRequest(urlString,
                new UbStringResponseListener(cb),errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(false);
        requestQueue.add(req);
    }

    /**
     * POSTs the purchase to /android; the reply is read as Error.
     */
    @Override
    public void GPlay(Gplay compra,ApiCallback<Error> cb) {
        JSONObject datjson = getJSONObject(compra);
        String urlString = getUrl("/android");
        int method = Request.Method.POST;
        UbJsonObjectRequest req = new UbJsonObjectRequest(method,urlString,datjson,
                new UbResponseListener<>(cb, Error.class),
                errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(true);
        requestQueue.add(req);
    }
    /**
     * Asks /android/{prod} for a Nonce. Caching is off, so each call goes to the server instead of
     * Volley's cache.
     */
    @Override
    public void Gplay(String prod, ApiCallback<Nonce> cb) {
        String urlString = getUrl("/android/"+prod);
        UbJsonObjectRequest req = new UbJsonObjectRequest(urlString,
                new UbResponseListener<>(cb,Nonce.class),errorCb(cb),userton.getBasicAuth());
        req.setTag(Alrovio.DEBUG_TAG);
        req.setShouldCache(false);
        requestQueue.add(req);
    }

    /**
     * Turns an object reply into clazz with the shared gson. clazz must implement IApiObject,
     * because the parsed result is cast to that type to call isError.
     */
    public class UbResponseListener<T>  implements Response.Listener<JSONObject> {

        private ApiCallback callback;
        private final Class<T> clazz;
        /**
         * Sent with every EvApiOk and EvApiError. Each request in this class uses the two-argument
         * constructor, so its value stays "NoMethod".
         */
        private String caller="NoMethod";

        public UbResponseListener(ApiCallback cb, Class<T> clazz) {
            callback = cb;
            this.clazz = clazz;
        }
        public UbResponseListener(ApiCallback cb, Class<T> clazz,String caller) {
            callback = cb;
            this.clazz = clazz;
            this.caller=caller;
        }
        @Override
        public void onResponse(JSONObject response) {


            // Used as it is when parsing throws, so that path reports an Error with no fields
            // filled in from the reply.
            Error err = new Error();
            try {

                IApiObject parsed = (IApiObject) gson.fromJson(response.toString(), clazz);

                // On error the reply is parsed a second time, now as Error, so the callback gets
                // the error fields whatever clazz is.
                if (parsed.isError()) {
                    err = gson.fromJson(response.toString(), Error.class);
                    // The bus event is posted before the callback runs, for the same reply.
                    EventBus.getDefault().post(new EvApiError(err,caller));
                    callback.onApiError(err);
                }
                else{
                    EventBus.getDefault().post(new EvApiOk(parsed,caller));
                    callback.onApiResponse(parsed);

                }

                }

           catch (JsonSyntaxException e) {
               // Se llama cuando el json del objeto trae un error de sintaxis.

               EventBus.getDefault().post(new EvApiError(err,caller));
               callback.onApiError(err);

           }

        }


    }

    /**
     * Turns an array reply into a list of clazz one element at a time. Unlike UbResponseListener,
     * it posts no EventBus events.
     */
    public class UbArrayResponseListener<T> implements Response.Listener<JSONArray> {


            private ApiArrayCallback callback;
            private final Class<T> clazz;

            public UbArrayResponseListener(ApiArrayCallback cb,Class<T> clazz) {
                callback = cb;
                this.clazz=clazz;
            }

            @Override
            public void onResponse(JSONArray response) {
                Error err;

                ArrayList<T> resp = getArrayResponse(response);

                // A null list means some element was not a JSON object. The whole array is then
                // read as an Error; when that fails too, the parse failure is the callback's error.
                if (resp != null) {
                    callback.onApiResponse(resp);

                } else {
                    try {
                        err = gson.fromJson(response.toString(), Error.class);
                        callback.onApiError(err);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Wrapping the exception in ParseError gives an Error with an empty
                        // errorCode, because a ParseError built from an exception carries no
                        // networkResponse.
                        callback.onApiError(toError(new ParseError(e)));
                    }
                }

            }


        /**
         * Example: [{...},{...}] gives two items. [] gives an empty list, which still reaches
         * onApiResponse. [{...}, 3] stops at index 1 and returns null.
         */
        private ArrayList<T> getArrayResponse(JSONArray response) {

            ArrayList<T> respuesta = new ArrayList<>();

            for (int i = 0; i < response.length(); i++) {

                T item;
                try {
                    // getJSONObject throws JSONException for any element that is not a JSON
                    // object, and that ends the whole conversion.
                    item = gson.fromJson(response.getJSONObject(i).toString(), clazz);
                } catch (JSONException e) {

                    return null;
                }
                respuesta.add(item);
            }
            return respuesta;
        }

    }

    /**
     * Passes the reply through unchanged; Niveles uses it for text replies.
     */
    public  class UbStringResponseListener<T> implements  Response.Listener<T> {

        private ApiCallback callback;
        public UbStringResponseListener(ApiCallback cb) {
            callback = cb;
        }
        @Override
        public void onResponse(T response) {
            callback.onApiResponse(response);

        }
    }
    /**
     * Reads the object reply from /stattypes as key/value pairs and builds one StatType for each
     * key.
     */
    public  class UbArrayStatsTypeResponseListener implements  Response.Listener<JSONObject> {

        private ApiArrayCallback callback;
        public UbArrayStatsTypeResponseListener(ApiArrayCallback cb) {

            callback = cb;

        }

        @Override
        public void onResponse(JSONObject response) {


            ArrayList<StatType> resultado = new ArrayList<StatType>();
            Error err;
            // A plain Gson parses the object into a Map of keys and values. The field gson is used
            // only for the Error fallback.
            Gson plainGson = new Gson();

            // Cada clave del objeto es el nombre del tipo y su valor el tag
            Object obj = plainGson.fromJson(response.toString(), Object.class);
            if (obj instanceof Map) {
               Map mapa = (Map) obj;
               Iterator itr = mapa.keySet().iterator();
               StatType st;
               // Entries follow the map's key order, and the Map built by plain Gson keeps the
               // order of the reply. Example: {"a":"x","b":"y"} gives name a with tag x, then name
               // b with tag y.
               while (itr.hasNext()) {
                   st = new StatType();
                   String k = (String) itr.next();
                   st.name = k;
                   // Each value must be a JSON string; any other kind of value makes this cast
                   // throw.
                   st.tag = (String) mapa.get(k);
                   resultado.add(st);
               }
               // Called once with the whole list, which is empty when the reply is {}.
               callback.onApiResponse(resultado);
           } else {
               try {
                    // Falls back to reading the reply as an Error.
                    err = gson.fromJson(response.toString(), Error.class);
                    callback.onApiError(err);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
               }
           }
        }
    }

}
