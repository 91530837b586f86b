/*
 * Pairs an API Error with a caller string; the constructor replaces the empty default.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.Error;

public class EvApiError {
	
	public String caller = "";
	public Error error;
	
	public EvApiError(Error err, String caller){
		this.error = err;
		this.caller = caller;
	}

}
