/*
 * Callback that receives either a list of results or an API Error object.
 */
package com.alrovio.gimnasio.interfaces;

import java.util.ArrayList;

public interface ApiArrayCallback<T> {
    void onApiResponse(ArrayList<T> data);
    void onApiError(com.alrovio.gimnasio.data.api.models.Error error);
}
