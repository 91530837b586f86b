/*
 * Supplies Game items to an Android list as rows, each with a rounded thumbnail, up to three area
 * labels with bars, a lock layer and a download marker. getView inflates or recycles a row, keeps
 * its GLThumb holder and the game's keyname in a PosTag on the view, and builds an accessibility
 * description while filling the slots. A click reads the keyname back from that tag and hands it
 * to the GamelistFragment's playGame, and Userton decides whether a closed game is locked.
 */
package com.alrovio.gimnasio.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.event.EvReloadGames;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.helpers.RoundedTransformation;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.ThumbImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GameListAdapter extends BaseAdapter {
	

	/**
	 * The caller's list is kept by reference, not copied; getCount and getView read it directly.
	 */
	ArrayList<Game> arrayItems;
	private Activity activity;
	@Inject
	Userton userton;
	@Inject
	ImageLoader imageLoader;
	private GamelistFragment gmlist;
	private int [] corners={1,1,0,0};
	/**
	 * The 0.25 start value is replaced in both constructors by the rounded_corner dimension in
	 * pixels.
	 */
	private  float round=0.25f;
	/**
	 * Text size for the area labels and height in pixels for each area bar; only the five-argument
	 * constructor changes them from 12 and 7.
	 */
	public int textSize=12;
	public int barraSize=7;
	
	public GameListAdapter(Activity activo, ArrayList<Game> listarray,int size, int barrasize, GamelistFragment frame) {
		
	    activity = activo;
	    gmlist=frame;
	    arrayItems = listarray;
	    textSize=size;
	    barraSize=barrasize;
	    round=activo.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.rounded_corner);
	    Alrovio app=(Alrovio)activo.getApplication();
		// Injection comes last; userton and imageLoader stay null until it returns.
		app.inject(this);

	}
	
	public GameListAdapter(Activity activo, ArrayList<Game> listarray, GamelistFragment frame) {
		
	    activity = activo;
	    gmlist=frame;
	    arrayItems = listarray;
	    round=activo.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.rounded_corner);
	    Alrovio app=(Alrovio)activo.getApplication();
		app.inject(this);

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
		    final GLThumb viewH;
		    LayoutInflater inflator = activity.getLayoutInflater();
		
			Game itm=arrayItems.get(position);
			String description=itm.name;
				
			// A new row gets a fresh holder bound once; a recycled row takes its holder back from
			// the PosTag set on an earlier call, so the tag must always be a PosTag.
			if (cv == null) {
				cv = inflator.inflate(R.layout.adapter_gamelist_thumb, null);
				viewH = new GLThumb(cv);
			}else{
				PosTag pt=(PosTag)cv.getTag();
				viewH=pt.v;
			}
			// The tag is replaced on every call so a click on a recycled row reports the game now
			// shown there, not the one it showed before.
			cv.setTag(new  PosTag(viewH,position,itm.keyname));
			cv.setFocusable(true); 
			cv.setFocusableInTouchMode(true); 
			// Clickable is set back to true on every call because a locked game turns it off below
			// and the view may later be reused for an open one.
			cv.setClickable(true);	
			cv.setOnClickListener(new View.OnClickListener() {					 
					
					@Override
					public void onClick(View vi) {
						PosTag pt=(PosTag)vi.getTag();
						gmlist.playGame(pt.game);
					}
			 });


			
				
			
			// Picasso shows the thumb drawable while loading and when loading fails, and rounds
			// the image before it reaches the holder's thumb view.
			Picasso.with(activity.getBaseContext()).load(itm.thumbnail).
				placeholder(R.drawable.thumb).
				error(R.drawable.thumb)
				.transform(new RoundedTransformation(corners,round)).
				into(viewH.thumb);
			
			// Slots start empty, so a recycled row shows no area of the game it held before
			viewH.area1.setText("");
			viewH.area2.setText("");
			viewH.area3.setText("");
			viewH.aprog1.setProgress(0);
			viewH.aprog2.setProgress(0);
			viewH.aprog3.setProgress(0);
			if(!itm.areas.isEmpty()){
				int nAreas=itm.areas.size();
				// With name Memo and areas A and B, the description becomes "Memo Trabaja A, B".
				description+=" Trabaja ";
				Area a;
				
				// A game with fewer than three areas logs its keyname and posts an EvReloadGames
				// event on every bind, including each scroll back to that row.
				if(nAreas<3){
					Utils.Logd(itm.keyname);
					EventBus.getDefault().post(new EvReloadGames());
				}
				
				// Bars take fixed levels 100, 60 and 30 by slot, not values from the area. A slot
				// with a null or missing area stays empty.
				if(nAreas>0){
					if(itm.areas.get(0)!=null){
						a=itm.areas.get(0);
							viewH.aprog1.setProgress(100);
							viewH.area1.setText(a.name);
							viewH.aprog1.setProgressDrawable(activity.getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
							viewH.area1.setTextSize(textSize);
							ViewGroup.LayoutParams params = viewH.aprog1.getLayoutParams();
							params.height=barraSize;
							viewH.aprog1.setLayoutParams(params);
							description+=a.name;
					}
					
				}
				

				if(nAreas>1){
					if(itm.areas.get(1)!=null){
						a=itm.areas.get(1);
						viewH.aprog2.setProgress(60);
						viewH.area2.setText(a.name);
						viewH.aprog2.setProgressDrawable(activity.getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
						viewH.area2.setTextSize(textSize);
						ViewGroup.LayoutParams params = viewH.aprog2.getLayoutParams();
						params.height=barraSize;
						viewH.aprog2.setLayoutParams(params);
						description+=", "+a.name;
					}
					
				}
					

				
				if(nAreas>2){
					if(itm.areas.get(2)!=null){
						a=itm.areas.get(2);
						viewH.aprog3.setProgress(30);
						viewH.area3.setText(a.name);
						viewH.aprog3.setProgressDrawable(activity.getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
						viewH.area3.setTextSize(textSize);
						ViewGroup.LayoutParams params = viewH.aprog3.getLayoutParams();
						params.height=barraSize;
						viewH.aprog3.setLayoutParams(params);
						description+=", "+a.name;
					}
					
				}
			
				
			}
			
			
			
			// Open games never show the lock. For a closed game the lock shows and the row stops
			// taking clicks unless userton reports premium; if the premium check throws, the game
			// is treated as locked.
			if(itm.open){ 
				viewH.lock.setVisibility(View.GONE);
			}else{
				try {
					if(!userton.premium()){
						viewH.lock.setVisibility(View.VISIBLE);
						cv.setClickable(false);
						description+=". No se puede jugar";
					}else{
						viewH.lock.setVisibility(View.GONE);
					}
				} catch (Userton.UsertonException e) {
					viewH.lock.setVisibility(View.VISIBLE);
					cv.setClickable(false);
					description+=". No se puede jugar";
				}
				
			}
			if(itm.downloaded){ 
				Utils.Logd("descargado "+itm.keyname);
				viewH.nube.setVisibility(View.GONE);
			}else{
				Utils.Logd("no descargado "+itm.keyname);
				viewH.nube.setVisibility(View.VISIBLE);
			}

				
			// Set last so it holds the areas and the lock note, e.g. "Memo Trabaja A. No se puede
			// jugar".
			cv.setContentDescription(description);
			return cv;
		}

		public static class GLThumb {
			
			@BindView(R.id.gl_thumb) 
			ThumbImageView thumb;

			@BindView(R.id.Gdet_area1) 
			TextView area1;
			
			@BindView(R.id.Gdet_area2) 
			TextView area2;
			
			@BindView(R.id.Gdet_area3) 
			TextView area3;
			
			@BindView(R.id.Gdet_barra1) 
			ProgressBar aprog1;

			@BindView(R.id.Gdet_barra2) 
			ProgressBar aprog2;
			
			@BindView(R.id.gl_area3_progress) 
			ProgressBar aprog3;
		
			@BindView(R.id.capa_lock) 
			FrameLayout lock;
			
			@BindView(R.id.nube) 
			ImageView nube;
			
			public GLThumb(View cv) {
				ButterKnife.bind(this, cv);
			}
	    	
	    }
		
	    /**
	     * Row tag that lets getView reuse the holder and lets the click listener find the game's
	     * keyname.
	     */
	    public static class PosTag {
			
			GLThumb v;
			String game;
			int position;

			
			public PosTag(GLThumb view, int Position,String gm) {
				v=view;
				position=Position;
				game=gm;

			}
	    	
	    }
		

	    
	    

	 
}
