/*
 * Holds a page id with optional Bundle arguments, which stay null when the one-argument
 * constructor is used; both fields can be changed through setters.
 */
package com.alrovio.gimnasio.models;

import android.os.Bundle;

public class Page {
    public Bundle getArgs() {
        return Args;
    }

    public void setArgs(Bundle args) {
        Args = args;
    }

    private int id;
    private Bundle Args;

    public Page(int id) {
        this.id = id;
        Args = null;
    }

    public Page(int id, Bundle args) {
        this.id = id;
        Args = args;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
