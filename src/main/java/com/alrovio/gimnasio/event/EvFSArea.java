/*
 * Wraps one Area reference, stored exactly as the constructor receives it.
 */
package com.alrovio.gimnasio.event;

import com.alrovio.gimnasio.data.api.models.Area;

public class EvFSArea {

	public Area area;
	
	public EvFSArea(Area area){
		this.area = area;
	}
	
}
