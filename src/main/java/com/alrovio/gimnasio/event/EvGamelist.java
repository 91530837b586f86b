/*
 * Holds an ArrayList of Game objects, keeping the caller's list reference rather than a copy.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.Game;

import java.util.ArrayList;

public class EvGamelist {

	public ArrayList<Game> list;
	
	public EvGamelist(ArrayList<Game> list){
		this.list = list;
	}
	
}
