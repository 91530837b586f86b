/*
 * Carries one Name string, set from the constructor argument.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaFocus {

	public String Name;
	
	public EvUbaFocus(String name) {
		Name = name;
	}
	
}
