package com.alrovio.gimnasio.event;

/**
 * Carries no data; receiving it closes the loading page.
 */
public class EvHideLoading {

	/*
	Se usa para cerrar la pagina del loading
	*/
	
	public EvHideLoading() {
			
	}

	
}
