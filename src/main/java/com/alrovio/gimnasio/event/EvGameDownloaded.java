/*
 * Reports a download outcome: the game string, a nullable Boolean ok flag, and the GameDownloader
 * instance passed in.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.helpers.GameDownloader;

public class EvGameDownloaded {
    public String game;
    public Boolean ok;
    public GameDownloader task;

    public EvGameDownloaded(String game, Boolean ok, GameDownloader t) {
        this.game = game;
        this.ok   = ok;
        this.task = t;
    }
}
