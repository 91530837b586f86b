/*
 * Wraps a list of Action records; the list starts empty rather than null, so items can be added at
 * once.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

import java.util.ArrayList;

public class Actionlist extends ApiObject {
    public ArrayList<Action> actions = new ArrayList<Action>();
}
