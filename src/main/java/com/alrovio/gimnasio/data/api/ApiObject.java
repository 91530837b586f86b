/*
 * Reports whether a response object carries an error, judged only by its error code.
 */
package com.alrovio.gimnasio.data.api;

import com.alrovio.gimnasio.interfaces.IApiObject;

public class ApiObject implements IApiObject {
    private String errorCode = null;
    private String error = null;

    @Override
    public boolean isError() {
        // An empty code counts the same as a missing one; the error text field plays no part.
        return this.errorCode != null && !errorCode.equals("");
    }

}
