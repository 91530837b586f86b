/*
 * One game slot in a Session: the Game plus played, a play count kept as a decimal string. skipped
 * has no @Expose.
 */
package com.alrovio.gimnasio.data.api.models;

import com.google.gson.annotations.Expose;
import com.alrovio.gimnasio.data.api.ApiObject;

public class SessGame extends ApiObject {
    @Expose
    public Game game;
    @Expose
    public String played;
    public Boolean skipped;
}
