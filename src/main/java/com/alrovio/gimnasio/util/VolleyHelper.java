/*
 * Turns a Volley error object into a user-facing message from string resources. Timeouts are
 * checked first, then server and auth failures, which are decoded from the HTTP response, then
 * network failures. Anything else gets the generic error text.
 */
package com.alrovio.gimnasio.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrovio.gimnasio.R;

import java.nio.charset.Charset;
import java.util.Map;

public class VolleyHelper {
    private VolleyHelper() {
        //no instance
    }

    /**
     * Timeouts map to the server-down text; any other unrecognised object, including null, maps to
     * the generic error.
     */
    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_data_connection);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Object err, Context context) {
        // The cast holds because only ServerError or AuthFailureError reach this point.
        VolleyError error = (VolleyError) err;

        String result = "";

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            switch (response.statusCode) {
                case 404:
                    result = context.getString(R.string.no_results_found);
                    break;
                case 422:
                case 401:
                    // For 401 and 422, the body is parsed as a flat JSON string map, and its
                    // "error" value becomes the message; for example, {"error":"Bad data"} gives
                    // "Bad data". A parse failure or a missing key falls back to the generic
                    // error.
                    try {
                        Map<String, String> message = new Gson().fromJson(
                                new String(response.data, Charset.forName("UTF-8")),
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        if (message != null && message.containsKey("error")) {
                            result = message.get("error");
                        } else {
                            result = context.getString(R.string.generic_error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = context.getString(R.string.generic_error);
                    }


                    break;
                // Any other status, including 5xx, is shown as the server-down text.
                default:
                    result = context.getResources().getString(R.string.generic_server_down);
                    break;
            }


        } else {
            result = context.getResources().getString(R.string.generic_error);
        }
        return result;
    }
}
