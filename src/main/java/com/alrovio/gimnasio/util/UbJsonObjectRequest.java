package com.alrovio.gimnasio.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The stored method is set only by the third constructor; the others leave it at 0, which Volley
 * treats as GET.
 */
public class UbJsonObjectRequest extends JsonObjectRequest {

    public int method;

    public String basicAuth;

    public UbJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String basicAuth) {
        /* Utilizamos el método GET por defecto */
        super(Method.GET, url, (JSONObject) null, listener, errorListener);

        /* Asignamos */
        this.basicAuth = basicAuth;
    }

    public UbJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String basicAuth) {
        /* El método lo decide la clase original según jsonRequest */
        super(url, jsonRequest, listener, errorListener);

        /* Asignamos */
        this.basicAuth = basicAuth;
    }

    public UbJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String basicAuth) {
        /* Dependiendo del parámetro se envia al método original */
        super(method, url, jsonRequest, listener, errorListener);

        /* Guardamos el método */
        this.method = method;

        /* Asignamos */
        this.basicAuth = basicAuth;
    }

    /**
     * Entrega la respuesta del servidor.
     *
     * @param response La respuesta del servidor
     */
    @Override
    protected void deliverResponse(JSONObject response) {
        // Only delegates to the parent, which passes the response to the listener.
        super.deliverResponse(response);
    }

    @Override
    public Map getHeaders() throws AuthFailureError {

        Map headers = new HashMap();

        /* Si no esta vacío */
        if (this.basicAuth != null && !this.basicAuth.equals("")) {
            /* Generamos el header */
            headers.put("Authorization", basicAuth);
        }

        /* El cuerpo es JSON con cualquier método, también POST */
        headers.put("Content-Type", "application/json; charset=utf-8");

        return headers;
    }
}
