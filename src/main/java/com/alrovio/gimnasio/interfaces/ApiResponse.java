/*
 * Single callback that is handed a JSONObject once some API processing finishes.
 */
package com.alrovio.gimnasio.interfaces;

import org.json.JSONObject;

public interface ApiResponse {

    void ApiProcessFinish(JSONObject output);
}
