/*
 * Bundles a token with purchaseData and its signature as one API object.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Gplay extends ApiObject {
    public String token;
    public String purchaseData;
    public String signature;
}
