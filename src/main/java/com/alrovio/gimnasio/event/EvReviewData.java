package com.alrovio.gimnasio.event;

/* Envia la orden de revisar datos locales en comparacion con datos
 * en el API
 */

public class EvReviewData {

	/**
	 * Carries no data; receiving it starts the local versus API data comparison.
	 */
	public EvReviewData() {
		
	}
	
}
