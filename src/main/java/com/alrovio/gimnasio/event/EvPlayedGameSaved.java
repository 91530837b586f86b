/*
 * Builds an Action from five strings the same way EvPlayedGame does, but without clone support.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.Action;

public class EvPlayedGameSaved {
	
	public Action action;

	public EvPlayedGameSaved(String activity, String score, String time, String level, String accessible) {

        action = new Action();

        action.activity = activity;
        // Level, score, time and accessible must be integer text, or parseInt throws.
        action.level = Integer.parseInt(level);
        action.score = Integer.parseInt(score);
        action.time = Integer.parseInt(time);
        action.accessible = Integer.parseInt(accessible);

    }

}
