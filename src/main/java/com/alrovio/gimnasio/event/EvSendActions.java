package com.alrovio.gimnasio.event;

/* Envia la orden de sincronizar datos locales con datos 
 * en el API
 */

public class EvSendActions {

	/**
	 * Carries no data; receiving it starts syncing local data to the API.
	 */
	public EvSendActions() {
		
	}
	
}
