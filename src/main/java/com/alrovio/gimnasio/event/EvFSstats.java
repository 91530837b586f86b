package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.Stat;

import java.util.ArrayList;

public class EvFSstats {

	/* 
	 * Esta clase convierte el objeto ArrayList<Stat> proveniente del API en un
	 * EventBus para que las classes que lo requieran realicen la
	 * materializacion del objeto
	 * */
	
	public ArrayList<Stat> stats;
	
	/**
	 * Keeps the list received from the API as is; receivers share that same list and see any
	 * edits.
	 */
	public EvFSstats(ArrayList<Stat> response) {
		
		stats = response;
		
	}
	
	
}
