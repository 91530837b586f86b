/*
 * Carries one Action reference exactly as it was passed to the constructor.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.Action;

public class EvRemoveAction {

	public Action action;
	
	public EvRemoveAction(Action action){
		this.action = action;
	}
	
}
