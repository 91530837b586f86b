/*
 * Groups three strings, nn, p and timestamp, as one API object; no field carries @Expose.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Nonce extends ApiObject {
    public String nn;
    public String p;
    public String timestamp;
}
