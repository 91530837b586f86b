/*
 * Builds an Action from five strings and allows the event to be cloned; every clone shares the
 * same Action instance.
 */
package com.alrovio.gimnasio.event;

import android.util.Log;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Action;

public class EvPlayedGame implements Cloneable  {
	
	public Action action;

	/**
	 * Activity is stored as given, while the other four strings go through Integer.parseInt, so
	 * "12" becomes 12 and non-numeric text throws NumberFormatException.
	 */
	public EvPlayedGame(String activity, String score, String time, String level, String accessible) {

        action = new Action();

        action.activity = activity;
        action.level = Integer.parseInt(level);
        action.score = Integer.parseInt(score);
        action.time = Integer.parseInt(time);
        action.accessible = Integer.parseInt(accessible);

    }

    @Override
    public EvPlayedGame clone() throws CloneNotSupportedException
    {
        EvPlayedGame result = null;

        try
        {
            result = (EvPlayedGame)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            Log.e(Alrovio.DEBUG_TAG, "No se puede clonar el objeto");
        }

        // super.clone already copied the reference, so both events point at one Action and changes
        // through either show in both.
        result.action = this.action;

        return result;
    }

}
