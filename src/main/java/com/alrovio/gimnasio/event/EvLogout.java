package com.alrovio.gimnasio.event;

/**
 * Carries no data; receiving it orders a logout.
 */
public class EvLogout {

	/*
	 * Envia la orden de hacer logout
	 */
	
	public EvLogout() {
		
	}
	
}
