/*
 * Shows Training items as rows of icon, name and an extra text, marking the user's current
 * training with Naranja text and an on icon and every other one with Negro text and an off icon.
 * The current training id is read once from the injected Userton in the constructor and compared
 * with each item's tid in getView.
 */
package com.alrovio.gimnasio.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;

import javax.inject.Inject;

public class TrainListAdapter extends BaseAdapter {
	
	private final ArrayList<Training> arrayItems;
	@Inject
	Userton userton; 
	private final Activity activity;
	/**
	 * Stays 6 when getTid throws, so in that case only a training with tid 6 is marked as current.
	 */
	private int Actualtid=6;
	
	public TrainListAdapter(Activity activo, ArrayList<Training> listarray) {
	    activity = activo;
	    arrayItems = listarray;
	    Alrovio app=(Alrovio)activo.getApplication();
		// userton is null until this inject call returns, so the getTid lookup has to come after
		// it.
		app.inject(this);
		try{
			Actualtid=userton.getTid();
		}catch (Userton.UsertonException e){
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return arrayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 @Override
	public View getView(int position, View cv, ViewGroup parent) {
		    View vi;
		    LayoutInflater inflator = activity.getLayoutInflater();
		
			if (cv == null) {
				vi = inflator.inflate(R.layout.adapter_trainlist, null);
			}else{
				vi=cv;
			}
			// A new holder is built on every call, recycled view or not, so the ButterKnife
			// lookups run on each row bind.
			TrainItemList view = new TrainItemList(vi);
			Training itm=arrayItems.get(position);
			
			view.nombre.setText(itm.name);
			int Icono;
			Boolean on=false;
			// Both texts are reset to Negro first so a recycled row that showed the current
			// training does not keep the Naranja colour.
			view.nombre.setTextColor(activity.getResources().getColor(R.color.Negro));
			view.mas.setTextColor(activity.getResources().getColor(R.color.Negro));
			if(itm.tid==Actualtid){
				on=true;
				view.nombre.setTextColor(activity.getResources().getColor(R.color.Naranja));
				view.mas.setTextColor(activity.getResources().getColor(R.color.Naranja));

			}
			
			
			// Six tids get their own icon pair; any other tid, including the default 6, falls to
			// the fullbrain pair. For example, tid 9 with Actualtid 9 gives icn_conductores_on.
			switch (itm.tid){
				case 7:
					if(on){
						Icono=R.drawable.icn_deportistas_on;
					}else{
						Icono=R.drawable.icn_deportistas_off;
					}
					
					break;
				case 8:
					if(on){
						Icono=R.drawable.icn_estudiantes_on;
					}else{
						Icono=R.drawable.icn_estudiantes_off;
					}
					
					break;
				case 9:
					if(on){
						Icono=R.drawable.icn_conductores_on;
					}else{
						Icono=R.drawable.icn_conductores_off;
					}
					
					break;
				case 10:
					if(on){
						Icono=R.drawable.icn_ejecucion_on;
					}else{
						Icono=R.drawable.icn_ejecutivos_off;
					}
					
					break;
				case 24:
					if(on){
						Icono=R.drawable.icn_kids_on;
					}else{
						Icono=R.drawable.icn_kids_off;
					}
					
					break;
				case 15:
					if(on){
						Icono=R.drawable.icn_mayores_on;
					}else{
						Icono=R.drawable.icn_mayores_off;
					}
					break;
				default:
					if(on){
						Icono=R.drawable.icn_fullbrain_on;
					}else{
						Icono=R.drawable.icn_fullbrain_off;
					}
					
					break;
			}
			view.icono.setImageDrawable(activity.getResources().getDrawable(Icono));
			

				
				
									
			return (vi);
		}
     public static class TrainItemList {
			
			@BindView(R.id.trainlist_icon)
			ImageView icono;
			
			@BindView(R.id.trainlist_title)
			TextView nombre;
			
			@BindView(R.id.mas)
			TextView mas;
	    	
	    	public TrainItemList(View vi){
	    		ButterKnife.bind(this, vi);
	    	}
	    	
	    }
	    
	

	
		
	
	

	    
	    

	 
}
