/*
 * Declares the client operations of the backend API. Results always come back through callbacks
 * rather than return values: ApiCallback for single objects and ApiArrayCallback for lists. Most
 * sending operations use the Error model as their response type, while reading operations deliver
 * typed models. Several names are overloaded by argument list or differ only by letter case, so
 * the parameter types decide which call is made.
 */
package com.alrovio.gimnasio.interfaces;

import com.alrovio.gimnasio.data.api.models.Account;
import com.alrovio.gimnasio.data.api.models.Alerts;
import com.alrovio.gimnasio.data.api.models.Cupon;
import com.alrovio.gimnasio.data.api.models.Education;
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

public interface IMobapi {
    /**
     * requestMethod is an int chosen by the caller, as it is for Account and for the Alerts
     * overload that sends a model.
     */
    public void Profile(Profile profile, int requestMethod, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void Account(Account account, int requestMethod, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void UserCredential(Usercredential usercredential, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void UserOauth(Useroauth useroauth, ApiCallback<Useroauth> callback);
    public void Passrecov(Passrecov passrecov, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void User(User user, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    /**
     * This overload takes no input and delivers a User, whereas User(User, callback) sends one and
     * receives an Error model.
     */
    public void User(ApiCallback<User> callback);
    public void Alerts(com.alrovio.gimnasio.data.api.models.Alerts alerts, int requestMethod, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void Session(ApiCallback<SesContainer> callback);
    /**
     * Differs from Session(callback) only by the extra int usesest.
     */
    public void Session(ApiCallback<SesContainer> callback, int usesest);
    public void Training(Training training, ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    /**
     * Gplay and GPlay differ only in letter case: this one sends a user string and receives a
     * Nonce.
     */
    public void Gplay(String user, ApiCallback<Nonce> callback);
    public void Cupon(Cupon cupon,  ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void GPlay(Gplay gplay,  ApiCallback<com.alrovio.gimnasio.data.api.models.Error> callback);
    public void Stats(ApiArrayCallback<Stat> callback);
    public void Places(ApiArrayCallback<Place> callback);
    public void NivelesEstudios(ApiArrayCallback<Education> callback);
    public void Statstypes(ApiArrayCallback<StatType> callback);
    /**
     * With a skillId, one Game arrives through ApiCallback; the overload without it delivers a
     * list.
     */
    public void Games(int skillId, ApiCallback<Game> callback);
    public void Games(ApiArrayCallback<Game> callback);
    /**
     * Here the callback comes before the int parameters, the reverse of the sending methods.
     */
    public void Statevolution(ApiCallback<Statevolution> callback, int id, int session_type);
    public void Trainings(ApiCallback<Training> callback, int session_type);
    public void Niveles(ApiCallback<String> callback, int id);
    public void Daygame(ApiCallback<Game> callback);

    /**
     * This Alerts overload takes no model and delivers Alerts instead of an Error model.
     */
    void Alerts(ApiCallback<Alerts> callback);

    public void cancelAll(String tag);
}
