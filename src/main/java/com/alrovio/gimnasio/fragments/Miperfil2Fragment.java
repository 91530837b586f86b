/*
 * Shows the signed-in user's profile for editing and saves it both locally through Userton and to
 * the server through Mobapi. Dagger fills userton, mobapi and review in onAttach, ButterKnife
 * binds the views in onCreateView, and the form is filled only when an EvUserChecked event reaches
 * initialize, which reads the cached profile and requests the education levels and the country
 * list. Those replies build the pick lists, and the choices live in edu, country, provincia and
 * Sex until setProfile copies them back into profile. Pressing the button runs Saripaar
 * validation, then the checks in onValidationSucceeded and setProfile, and only then the upload,
 * whose outcome is shown in a dialog.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Education;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.data.api.models.Profile;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvUserChecked;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.view.UbDateWidget;
import com.alrovio.gimnasio.view.UbEditText;
import com.alrovio.gimnasio.view.UbListDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Miperfil2Fragment extends AlrovioFragment implements Validator.ValidationListener {
	private View rootView;
	protected Handler mHandler = new Handler();
    protected int waitFocus    = 200; //Time to wait before focusing views.
	
	/**
	 * Filled by Dagger through Alrovio.inject in onAttach.
	 */
	@Inject Userton userton;
	@Inject Mobapi mobapi;
	@Inject ReviewData review;
	private Alrovio alrovio;
	@BindView(R.id.RegEducation) UbListDialog edu_txt;
	@NotEmpty
    @BindView(R.id.PerfileName) UbEditText name_txt;
	@BindView(R.id.RegBday)
	UbDateWidget bday_txt;
	@BindView(R.id.RegSex)
	UbListDialog sex_txt;
	@BindView(R.id.RegCountry)
	UbListDialog country_txt;
	@BindView(R.id.RegRegion)
	UbListDialog region_txt;
	@BindView(R.id.textErrorUserName)
	TextView txt_error_username;
	@BindView(R.id.textErrorBday)
	TextView txt_error_bday;
	@BindView(R.id.textErrorCountry)
	TextView txt_error_country;
	@BindView(R.id.textErrorSex)
	TextView txt_error_sex;
	@BindView(R.id.textErrorEducation)
	TextView txt_error_education;
	@BindView(R.id.error_username)
	ImageView error_username;
	@BindView(R.id.error_bday)
	ImageView error_bday;
	@BindView(R.id.error_country)
	ImageView error_country;
	@BindView(R.id.error_region)
	ImageView error_region;
	@BindView(R.id.error_sex)
	ImageView error_sex;
	@BindView(R.id.error_education)
	ImageView error_education;
	@BindView(R.id.reg2Btn)
	Button btn;
	private InputMethodManager imm;
	DashboardActivity activity;
	static final int DATE_DIALOG_ID = 999;

	private Profile profile;
	/**
	 * Birthday parts read from profile.birthday by getYear, getMonth and getDay, in the order the
	 * stored string gives them.
	 */
	public int mMonth,mDay,mYear;
	/**
	 * Index of the chosen sex label, 0 for the first and 1 for the second; -1 means no choice and
	 * makes setProfile report an error.
	 */
	public int Sex =-1;
	/**
	 * Education levels from the server; Nivelestudios holds their names in the same order for the
	 * pick list.
	 */
	public ArrayList<Education> Educations;
	public String[] Nivelestudios;
	public Education edu =null;
	/**
	 * Country names in the order of Places, so a position from country_txt indexes both.
	 */
	public String[] Paises;
	public Place country =null;
	/**
	 * Region names of the chosen country, in the order of country.childs.
	 */
	public String[] Provincias;
	public ArrayList<Place> Places;
	public Place provincia =null;
	private Validator validator;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_miperfil_new, container, false);

		ButterKnife.bind(this, rootView);
		// The check prevents a duplicate registration when the view is created again, which
		// EventBus would reject. onDestroyView undoes it, so a page left on the back stack hears
		// no later EvUserChecked.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The validator reads the Saripaar annotations, here NotEmpty on name_txt, and reports to
		// this fragment's two listener methods.
		validator = new Validator(this);
		validator.setValidationListener(this);
		activity = (DashboardActivity) getActivity();
		activity.setTitulo("Mi perfil");
		review.reviewUser();

		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Injection happens here, before onCreateView, because onCreateView already calls
	 * review.reviewUser().
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Alrovio alrovio = (Alrovio) activity.getApplication();
		alrovio.inject(this);
	}
	/**
	 * Runs the whole form setup each time the event arrives while the fragment is registered,
	 * which is between onCreateView and onDestroyView.
	 */
	@Subscribe
	public void onUserCheckedEvent(EvUserChecked event) {
		initialize();
	}
	public void initialize(){
		// Without a cached user there is no profile to show, so the page posts EvLogout and
		// returns before any view is touched.
		try {
			User user = userton.getUser();
			profile = user.profile;
		} catch (Userton.UsertonException e) {
			e.printStackTrace();
			EventBus.getDefault().post(new EvLogout());
			return;
		}

		//Establecemos la fecha de nacimiento del perfil como valor inicial del datepicker
		mYear = getYear();
		mMonth = getMonth();
		mDay = getDay();
		bday_txt.inicializar(activity,activity.getString(R.string.RegBday));
		bday_txt.setDate(mDay,mMonth,mYear,true);
		// Gaining focus clears any error mark on the field; the pick lists below use the same
		// pattern.
		bday_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)setOk(v);
			}
		});
		
		//cojemos la lista de niveles de estudio
		mobapi.NivelesEstudios(new ApiArrayCallback<Education>() {

			@Override
			public void onApiResponse(ArrayList<Education> response) {
				// Builds the name list and remembers the index whose name matches the profile's
				// education; with no match pos stays 0, so the first level is preselected.
				// Example: levels [A, B, C] and a stored level B give pos 1.
				Educations = response;
				ArrayList<String> NEst = new ArrayList<>();
				Iterator<Education> itr = Educations.iterator();
				int position = 0;
				int pos=0;
				while(itr.hasNext()) { 
					  Education element = itr.next();
					  NEst.add(element.name);
					  // profile.education must be non-null here, since its name is compared for
					  // every entry.
					  if(element.name.equals(profile.education.name)){
						  pos=position;
					  }

					  position++;
				}
				Nivelestudios = new String[NEst.size()];
				Nivelestudios = NEst.toArray(Nivelestudios);
				edu_txt.inicializar(activity,activity.getString(R.string.edu_dialog_title),Nivelestudios,new UbListDialog.UbListListener(){

					@Override
					public void onClick(int which, String selected) {
						// edu is cleared before each comparison, so it ends null when no level
						// carries the selected name, and setProfile then flags the field.
						Iterator<Education> itr = Educations.iterator();
						while(itr.hasNext()) { 
							Education element = itr.next();
							edu=null;
							if(selected.equals(element.name)){
								edu=element;
								break;
							}
						}
					}
					
				});
				edu_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus)setOk(v);
					}
				});
				edu_txt.setSelection(pos);
				// The preselected level also becomes the current choice, so saving without
				// touching the list keeps the stored level.
				edu = Educations.get(pos);
			}

			@Override
			public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
			}
			
		});
		//cojemos la lista de paises
		mobapi.Places(new ApiArrayCallback<Place>(){

			@Override
			public void onApiResponse(ArrayList<Place> response) {
				Places = response;
				ArrayList<String> APaises = new ArrayList<>();
				Iterator<Place> itr = Places.iterator();
				// A stored place is either a country or a region whose parent is the country;
				// either way country starts as the country.
				country = profile.place;
				if(profile.place.parent!=null)country = profile.place.parent;
				while(itr.hasNext()) { 
					  Place element = itr.next();
					  APaises.add(element.name);
				}

				Paises = new String[APaises.size()];
				Paises = APaises.toArray(Paises);
				country_txt.inicializar(activity,activity.getString(R.string.paises_dialog_title),Paises,new UbListDialog.UbListListener(){

					@Override
					public void onClick(int which, String value) {
						setPais(which);
					}
					
				});
				country_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			        @Override
			        public void onFocusChange (View v, boolean hasFocus) {
			        	if(hasFocus)setOk(v); 
						
			        }
				});
				// setProvincias runs before initPlaces so the region list already holds the chosen
				// country's regions when initPlaces sets its selection.
				setProvincias();
				initPlaces();
			}

			@Override
			public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
			}
			
		});
		
		
		btn = (Button) rootView.findViewById(R.id.reg2Btn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				validator.validate();
			}
		});

		try {
			// A missing name only logs and leaves the field empty; the NotEmpty rule then stops
			// saving.
			name_txt.setText(userton.getNombre());
		} catch (Userton.UsertonException e) {
			e.printStackTrace();
		}
		// profile.sex must hold an integer; it doubles as the index into the two labels below, so
		// 1 preselects Mujer.
		int sex = Integer.parseInt(profile.sex);
		sex_txt.inicializar(activity,activity.getString(R.string.sex_dialog_title),new String[]{"Hombre","Mujer"},new UbListDialog.UbListListener(){

			@Override
			public void onClick(int which, String value) {
				Sex=which;
			}
			
		});
		sex_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)HideKbd(v);
			}
		});
		sex_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)setOk(v);
			}
		});
		// The stored sex is kept as the choice until the user picks another one.
		Sex = sex;
		sex_txt.setSelection(sex);
		EventBus.getDefault().post(new EvHideLoading());
		// With accessibility on, focus moves to the menu after waitFocus milliseconds.
		if(activity.getAccesibleOn())launchFocusMenu();
	}
	private void removeAccessible(View v){
		v.setClickable(false);
		v.setFocusable(false);
		v.setFocusableInTouchMode(false);
		v.setActivated(false);
	}

    private Integer getYear(){
    	return getBDPart(0);
    }
    private Integer getMonth(){
    	return getBDPart(1);
    }
    private Integer getDay(){
    	return getBDPart(2);
    }
    /**
     * Takes the date before the first space and splits it on dashes; part 0, 1 and 2 pick the
     * first, second and third pieces. Example: "1990-05-17 00:00:00" gives 1990, 5 and 17.
     */
    private Integer getBDPart(int part){
    	String[] bd_parts = profile.birthday.split(" ");
    	String[] date = bd_parts[0].split("-");
    	return Integer.valueOf(date[part]);
    }
    /**
     * Maps a position in the country list back to its Place by name through Paises; country ends
     * null if no Place carries that name.
     */
    public void setPais(int position){

		Iterator<Place> itr = Places.iterator();
		String pais = Paises[position];
		while(itr.hasNext()) { 
			  Place element = itr.next();
			  country=null;
			  if(pais.equals(element.name)){
				  country = element;
				  break;
			  }
		}
		// A region picked for the previous country is no longer valid.
		provincia=null;
		setProvincias();
    }
    /**
     * Restores the saved country and region selections by counting positions while searching by
     * name. Example: Places [A, B, C] and a saved region R2 under B with children [R1, R2] give
     * positionPais 1 and positionRegion 1.
     */
    public void initPlaces(){
    	 int positionPais=0;
		 int positionRegion=0;
    	if(profile.place.parent!=null){
			String region = profile.place.name;
			String pais= profile.place.parent.name;
			Place el;
			Iterator<Place> itr = Places.iterator();
			while(itr.hasNext()) { 
				  Place element = itr.next();
				  if(pais.equals(element.name)){
					  country=element;
					  country_txt.setSelection(positionPais);
					  ArrayList<String> AProvincias = new ArrayList<String>();
					  Iterator<Place> itr2 = country.childs.iterator();
					  while(itr2.hasNext()) { 
						    el = itr2.next();
							if(el.name.equals(region)){
								provincia=el;
								break;
							}
							positionRegion++;
						}
					  country_txt.setSelection(positionPais);
					  // The region selection is set only when the country has regions to choose
					  // from.
					  if(country.childs.size()>0){
						  region_txt.setSelection(positionRegion);
					  }
					  break;
				  }
				  positionPais++;
			}
		}else{
			String pais= profile.place.name;
			Iterator<Place> itr = Places.iterator();
			while(itr.hasNext()) { 
				  Place element = itr.next();
				  if(pais.equals(element.name)){
					  country=element;
					  country_txt.setSelection(positionPais);
					  break;
				  }
				  positionPais++;
			}
			// A saved country without a region hides the region list entirely; setProvincias shows
			// it again when a country with regions is picked.
			region_txt.setVisibility(UbListDialog.GONE);
		}
    }
	private void setProvincias(){
		setProvincias(true);
	}
	private void setProvincias(Boolean launch){

		// The region list is shown and rebuilt only when the chosen country has at least one
		// child.
		if(country!=null&&country.childs!=null&&country.childs.size()>0){
			region_txt.setVisibility(UbListDialog.VISIBLE);
			ArrayList<String> AProvincias = new ArrayList<String>();
			Iterator<Place> itr = country.childs.iterator();
			while(itr.hasNext()) { 
				  Place element = itr.next();
				  AProvincias.add(element.name);
			}
			Provincias = new String[AProvincias.size()];
			Provincias = AProvincias.toArray(Provincias);
			// Each rebuild installs a new listener that resolves a position through Provincias to
			// the matching child of the current country.
			region_txt.inicializar(activity,activity.getString(R.string.provincia_dialog_title),Provincias,new UbListDialog.UbListListener(){

				@Override
				public void onClick(int position, String value) {
					Iterator<Place> itr = country.childs.iterator();
					String prov = Provincias[position];
					while(itr.hasNext()) { 
						  Place element = itr.next();
						  if(prov.equals(element.name)){
							  provincia = element;
							  break;
						  }
					}
				}
				
			});
		}else{
			region_txt.setVisibility(UbListDialog.INVISIBLE);
		}
		
	}
	/**
	 * Formats the date as day-month-year with mMonth plus one, so mDay 17, mMonth 4 and mYear 1990
	 * give "17-5-1990".
	 */
	public void setDate(){
		String fechaBday =  mDay+"-"+(mMonth+1)+"-"+mYear;
		bday_txt.setText(fechaBday);
	}
	
	/**
	 * Checks the three pick-list choices, marking each missing one, and only if all are set writes
	 * the form into profile and stores it through Userton; returns true only when that store
	 * succeeds.
	 */
	private boolean setProfile() {
		boolean errores = false;
		if(Sex==-1){
			setError(sex_txt,getString(R.string.reg_profile_error_sex));
			errores=true;
		}
		if(country==null){
			setError(country_txt,getString(R.string.reg_profile_error_country));
			errores=true;
		}
		if(this.edu==null){
			setError(edu_txt,getString(R.string.reg_profile_error_education));
			errores=true;
		}
		if(!errores){
			profile.name=name_txt.getText().toString();
			profile.birthday=bday_txt.getUbDate();
			profile.sex=Integer.toString(Sex);
			// A region replaces the country only while the region list is shown and one is chosen.
			if(region_txt.getVisibility()==region_txt.VISIBLE&&provincia!=null)profile.place=provincia;
			else profile.place=country;
			profile.education=edu;
			try {
				userton.setProfile(profile);
				return true;
			} catch (Userton.UsertonException e) {
				e.printStackTrace();
				return false;
			}
		}else{
			return false;
		}
	}
	/**
	 * A visible region list with no region picked blocks saving; otherwise setProfile decides, and
	 * only its success starts the upload.
	 */
	@Override
	public void onValidationSucceeded() {
        // The validation was successful
		if(region_txt.getVisibility()==region_txt.VISIBLE&&provincia==null)setError(region_txt);
		else if(setProfile()){
			// activity is captured final so the dialog buttons can hide the loading indicator
			// after the reply.
			final DashboardActivity activity = (DashboardActivity) getActivity();

			// The loading indicator stays until the user dismisses the result dialog, on success
			// and on error alike.
			activity.showLoading();
			try {
				mobapi.Profile(profile,userton.getUid(),new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>(){
					@Override
					public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
						// The page may have been left before the reply: no activity to show it in
						if(!isAdded())return;
						// mensaje de alerta antes de continuar
						    new AlertDialog.Builder(getActivity())
						        .setTitle(getActivity().getString(R.string.alert_datos_title))
						        .setMessage(getActivity().getString(R.string.alert_datos))
						        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which) {
						            	activity.hideLoading();
						            }
						         })
						        .setIcon(android.R.drawable.ic_dialog_alert)
						         .show();
					}

					@Override
					public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
						if(!isAdded())return;
						// mensaje de alerta antes de continuar
						    new AlertDialog.Builder(getActivity())
						        .setTitle(getActivity().getString(R.string.alert_datos_title))
						        .setMessage(getActivity().getString(R.string.alert_datos_error))
						        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which) {
						    			activity.hideLoading();
						            }
						         })
						        .setIcon(android.R.drawable.ic_dialog_alert)
						         .show();  
					}
					
				});
			} catch (Userton.UsertonException e1) {
				// Without a uid the upload cannot be sent, so the page posts EvLogout as
				// initialize does.
				e1.printStackTrace();
				EventBus.getDefault().post(new EvLogout());
			}
			
			
			
		}
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
    	Log.d(Alrovio.DEBUG_TAG,"no ok");
    	Iterator<ValidationError> it = errors.iterator();
    	while(it.hasNext()){
    		// Each view that failed a Saripaar rule is marked; only name_txt carries one.
    		setError(it.next().getView());
    	}
    }
	public void setError(View v) {
		setError(v,"");
		
	}
	/**
	 * Marks a field red: type 1 treats the view as an EditText and hides the keyboard, type 0 as a
	 * TextView. Fields with a message view show txt there and move focus to it; the region field
	 * has none, so it only gets the icon and the red style.
	 */
	public void setError(View v,String txt){
		Integer type = 0;
		TextView errtxt = null;
		switch(v.getId()) {
		case R.id.RegBday:
			error_bday.setVisibility(View.VISIBLE);
			errtxt = txt_error_bday;
			type = 1;
			break;
		case R.id.RegSex:
			error_sex.setVisibility(View.VISIBLE);
			errtxt = txt_error_sex;
			break;
		case R.id.RegEducation:
			error_education.setVisibility(View.VISIBLE);
			errtxt = txt_error_education; 
			break;
		case R.id.RegCountry:
			error_country.setVisibility(View.VISIBLE);
			errtxt = txt_error_country;
			break;
		case R.id.RegRegion:
			error_region.setVisibility(View.VISIBLE);
			break;
		case R.id.PerfileName:
			error_username.setVisibility(View.VISIBLE);
			errtxt = txt_error_username;
			type=1;
			break;
		}
		if(type == 1){
			EditText et = ((EditText) v);
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
			et.setTextColor(getResources().getColor(R.color.Rojo));
			et.setHintTextColor(getResources().getColor(R.color.Rojo));
			HideKbd(v);
		}else if(type == 0){
			TextView et = ((TextView)v);
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
			et.setTextColor(getResources().getColor(R.color.Rojo));
			et.setHintTextColor(getResources().getColor(R.color.Rojo));
		}
		if(errtxt!=null){
			errtxt.setVisibility(View.VISIBLE);
			errtxt.setText(txt);
			ubFocus(errtxt);
		}
	}
	/**
	 * Undoes setError for the field that gained focus, restoring the normal background and grey
	 * text; the focus listeners set in initialize call it.
	 */
	public void setOk(View v) {
		Integer type = 0;
		switch(v.getId()) {
		case R.id.RegName:
			error_username.setVisibility(View.INVISIBLE);
			txt_error_username.setVisibility(View.INVISIBLE);
			type = 1;
			break;
		case R.id.RegBday:
			error_bday.setVisibility(View.INVISIBLE);
			txt_error_bday.setVisibility(View.INVISIBLE);
			break;
		case R.id.RegSex:
			error_sex.setVisibility(View.INVISIBLE);
			txt_error_sex.setVisibility(View.INVISIBLE);
			break;
		case R.id.RegEducation:
			error_education.setVisibility(View.INVISIBLE);
			txt_error_education.setVisibility(View.INVISIBLE);
			break;
		case R.id.RegCountry:
			error_country.setVisibility(View.INVISIBLE);
			txt_error_country.setVisibility(View.INVISIBLE);
			break;
		case R.id.RegRegion:
			error_region.setVisibility(View.INVISIBLE);
			txt_error_country.setVisibility(View.INVISIBLE);
			break;
		}
		if(type == 1){
			EditText et = ((EditText) v);
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
			et.setTextColor(getResources().getColor(R.color.Grisoscuro));
			et.setHintTextColor(getResources().getColor(R.color.Gris));
		}else if(type == 0){
			TextView et = ((TextView)v);
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
			et.setTextColor(getResources().getColor(R.color.Grisoscuro));
			et.setHintTextColor(getResources().getColor(R.color.Gris));
		}
		
	}
	/**
	 * Posts focusMenu on a new Handler after waitFocus milliseconds, 200 by default.
	 */
	public void launchFocusMenu(){
		new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	            activity.focusMenu();
	        }
	    }, waitFocus);
	}
	
}
