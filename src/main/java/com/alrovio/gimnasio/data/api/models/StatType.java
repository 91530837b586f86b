/*
 * Pairs a tag with a display name as one API object.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class StatType extends ApiObject {
    public String tag;
    public String name;
}
