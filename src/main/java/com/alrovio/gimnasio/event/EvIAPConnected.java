/*
 * Carries a Boolean state; the constructor replaces the false default, possibly with null.
 */
package com.alrovio.gimnasio.event;

public class EvIAPConnected {

	public Boolean state = false;
	
	public EvIAPConnected(Boolean state){
		this.state = state;
	}
	
}
