/*
 * Pairs an IApiObject result with a caller string; the constructor replaces the empty default.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.interfaces.IApiObject;

public class EvApiOk {
	
	public String caller = "";
	public IApiObject obj;
	
	public EvApiOk(IApiObject objeto, String caller){
		this.obj = objeto;
		this.caller = caller;
	}

}
