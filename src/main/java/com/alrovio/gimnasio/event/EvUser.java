package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.User;

public class EvUser {
	
	/*  
	 *  Se pasa el usuario a las demas activities y pueden hacer
	 *  update de datos
	 */
	
	public User user;
	
	/**
	 * Holds the given user, so receivers share and can update the same object.
	 */
	public EvUser(User u){
		this.user = u;
	}
	
}
