/*
 * Callback that receives either a single typed response or an API Error object.
 */
package com.alrovio.gimnasio.interfaces;

public interface ApiCallback<T> {

    void onApiResponse(T response);
    void onApiError(com.alrovio.gimnasio.data.api.models.Error error);

}
