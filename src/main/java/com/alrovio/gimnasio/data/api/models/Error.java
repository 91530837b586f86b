/*
 * API error reply holding a message and a code.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.interfaces.IApiObject;

public class Error implements IApiObject {
    public String error;
    public String errorCode;

    /**
     * Any errorCode other than "00" counts as an error; errorCode must be set before this is
     * called.
     */
    @Override
    public boolean isError() {
        return !errorCode.equals("00");
    }
}
