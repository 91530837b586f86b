/*
 * Wraps an EvPlayedGameSaved event, so its Action stays reachable through ev.action.
 */
package com.alrovio.gimnasio.event;

public class EvNoSave {

	public EvPlayedGameSaved ev;
	
	public EvNoSave(EvPlayedGameSaved event) {
		ev = event;
	}

	
}
