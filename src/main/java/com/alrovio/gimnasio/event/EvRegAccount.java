package com.alrovio.gimnasio.event;

/**
 * Carries no data; receiving it starts registration of a new account.
 */
public class EvRegAccount {
	/* Evento llamado cuando se quiere registrar una cuenta nueva 
	 * */

	public EvRegAccount() {
		
	}
	
}
