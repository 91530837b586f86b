package com.alrovio.gimnasio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrovio.gimnasio.R;

/**
 * Adapter for a simple menu; each string fills the option text of one row.
 */
public class MenuAdapter extends ArrayAdapter<String> {
	
	
	public MenuAdapter(Context context, String[] opciones) {
		// The layout resource 0 is never used, since getView inflates its own layout.
		super(context, 0, opciones);

	}
	
	
	@Override
	public View getView(int posicion, View vistaConvertida, ViewGroup padre) {

		// Obtener el dato de la posición
		String opcion = getItem(posicion);
		
		// Revisar si estamos reutilizando una vista anterior
		if (vistaConvertida == null) {
			// Si no, obtener una nueva desde el inflador
			vistaConvertida = LayoutInflater.from(getContext()).inflate(R.layout.adapter_menu_option, padre, false);
		}

		// Ubicar los componentes que deseamos mostrar

		TextView option = (TextView) vistaConvertida.findViewById(R.id.option);

		//Completar los campos de la vista
		
		option.setText(opcion);


		// Return the completed view to render on screen
		return vistaConvertida;
	}

	
	 

}
