package com.alrovio.gimnasio.event;

/**
 * Carries no data; receiving it resets the current subpage.
 */
public class EvResetSubPage {

	
    // Se usa para resetear la subpagina actual al Items Inicial
	
	public EvResetSubPage() {
			
	}

	
}
