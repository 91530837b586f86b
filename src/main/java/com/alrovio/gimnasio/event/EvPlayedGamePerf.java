/*
 * Parses a performance string into a Float, for example "0.75" becomes 0.75; unparseable text
 * throws NumberFormatException.
 */
package com.alrovio.gimnasio.event;

public class EvPlayedGamePerf {

	public Float perf;
	
	public EvPlayedGamePerf(String performance) {
		
		this.perf = Float.parseFloat(performance);
		
	}

	
}
