package com.alrovio.gimnasio.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Petición para enviar datos en texto plano por JSON
 */
public class UbStringObjectRequest extends StringRequest {

    public int method;

    public String basicAuth;

    public UbStringObjectRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String basicAuth) {
        super(method, url, listener, errorListener);

        // Only this constructor records the method; the other leaves it 0, so POST headers are
        // never added there.
        this.method = method;

        /* Asignamos */
        this.basicAuth = basicAuth;
    }

    public UbStringObjectRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String basicAuth) {
        // Volley uses GET for this constructor.
        super(url, listener, errorListener);

        /* Asignamos */
        this.basicAuth = basicAuth;

    }

    @Override
    public Map getHeaders() throws AuthFailureError {

        Map headers = new HashMap();

        /* Si no esta vacío */
        if (this.basicAuth != null && !this.basicAuth.equals("")) {
            /* Generamos el header */
            headers.put("Authorization", basicAuth);
        }

        /* Header correspondiente al método correspondiente */
        headers.put("Content-Type", "application/json; charset=utf-8");

        /* Metodo POST */
        if (method == Method.POST) {
            // Replaces the JSON Content-Type: a POST's body is its form parameters (getParams)
            headers.put("Content-Type", "application/x-www-form-urlencoded");
        }

        return headers;
    }
}
