/*
 * Volley JSON array GET request that adds a caller-supplied Authorization header. The value is
 * sent exactly as given, so the caller must pass it already formatted.
 */
package com.alrovio.gimnasio.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class UbJsonArrayRequest extends JsonArrayRequest {

    String basicAuth;

    public UbJsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, String basicAuth) {
        super(url, listener, errorListener);

        /* Asignamos */
        this.basicAuth = basicAuth;
    }

    @Override
    public Map getHeaders() throws AuthFailureError {

        // A new map is built on each call. When basicAuth is null or empty it comes back empty, so
        // no Authorization header is sent.
        Map headers = new HashMap();

        /* Si no esta vacío */
        if (this.basicAuth != null && !this.basicAuth.equals("")) {
            /* Generamos el header */
            headers.put("Authorization", basicAuth);
        }

        return headers;
    }
}
