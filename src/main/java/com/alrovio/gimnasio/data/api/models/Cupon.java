/*
 * Carries a single cupon string as one API object.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Cupon extends ApiObject {
    public String cupon;
}
