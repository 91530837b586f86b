/*
 * Carries one Name string, set unchanged by the constructor.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaRemArea {

	public String Name;
	
	public EvUbaRemArea(String name) {
		Name = name;
	}
	
}
