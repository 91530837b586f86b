/*
 * Second registration screen: collects a name, birthday, sex, education, country and optional
 * region, then builds a Profile and registers the user. onAttach injects mobapi and userton and
 * keeps the RegisterActivity. onCreateView binds the views, sets up the Saripaar validator and
 * calls initialize, which fills the list pickers from mobapi and prefills fields from a Facebook
 * user when userton has one. Pressing the button checks the three picker selections and then
 * validates; on success setProfile stores the Profile in userton and registerUser sends the user
 * through mobapi. setError and setOk switch each field between its error look and its normal look.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.model.GraphUser;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Education;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.data.api.models.Profile;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvFbLogin;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.UbDateWidget;
import com.alrovio.gimnasio.view.UbEditText;
import com.alrovio.gimnasio.view.UbListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Regprofile2Fragment extends AlrovioFragment
										implements Validator.ValidationListener{
	
	private View rootView;
	private Alrovio alrovio;
	@Inject Mobapi mobapi;
	@Inject Userton userton;
	private Profile profile;
	
	@NotEmpty @BindView(R.id.RegName)  UbEditText name_txt;
	@BindView(R.id.RegBday2)  UbDateWidget bday2;
	@BindView(R.id.RegSex)  UbListDialog sex_txt;
	@BindView(R.id.RegEducation) UbListDialog edu_txt;
	@BindView(R.id.RegCountry) UbListDialog country_txt;
	@BindView(R.id.RegRegion)  UbListDialog region_txt;
	@BindView(R.id.reg2Btn)  Button btn;
	@BindView(R.id.error_username) ImageView error_username;
	@BindView(R.id.error_bday) ImageView error_bday;
	@BindView(R.id.error_sex) ImageView error_sex;
	@BindView(R.id.error_education) ImageView error_education;
	@BindView(R.id.error_country) ImageView error_country;
	@BindView(R.id.error_region) ImageView error_region;

	@BindView(R.id.textErrorUserName) TextView txt_error_username;
	@BindView(R.id.textErrorCountry) TextView txt_error_country;
	@BindView(R.id.textErrorEducation) TextView txt_error_education;
	@BindView(R.id.textErrorSex) TextView txt_error_sex;
	@BindView(R.id.textErrorBday)  TextView txt_error_bday;

	@BindView(R.id.reg2Page)   RelativeLayout page;

	
	private Validator validator;
	private InputMethodManager imm;
	private RegisterActivity acti;
	// Accesible
	@BindView(R.id.reg2BtnAccessible)   TextView reg2BtnAccessible;

	
	 protected Handler mHandler = new Handler();
	 protected int waitFocus = 200;

	
	//Paises
	public String[] Paises;
	/**
	 * Full place list from mobapi: countries are the entries with a null parent, and each
	 * country's childs hold its regions.
	 */
	public ArrayList<Place> Places;
	/**
	 * Chosen country, or null until setPais finds a Place whose name matches the picked entry.
	 */
	public Place country;
	public ArrayList<Education> Educations;
	/**
	 * Chosen education level; null means none is picked, and that blocks submission.
	 */
	public Education edu;
	static final int DATE_DIALOG_ID = 999;
	public String[] Nivelestudios;
	public String[] Provincias;
	/**
	 * Region picked in region_txt; setPais resets it to null whenever the country changes.
	 */
	public Place provincia;
	/**
	 * -1 until a sex is picked; after that it is the index in the sex list, 0 for "Hombre" and 1
	 * for "Mujer".
	 */
	public int Sex = -1;
	public Boolean focusMenu = false;
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Injection fills mobapi and userton here, before onCreateView calls initialize, which
        // needs both.
        alrovio = (Alrovio) activity.getApplication();
    	alrovio.inject(this);
    	// The cast requires the host to be a RegisterActivity; acti supplies dialog contexts, the
    	// loading indicator and loadUser.
    	acti = (RegisterActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFocusMenu(false);
 
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_registro_profile_new, container, false);
        // Binding must come before initialize, which configures the bound widgets.
        ButterKnife.bind(this, rootView);
        validator = new Validator(this);
        validator.setValidationListener(this);
		initialize();
		return rootView;
	}
    
	/**
	 * Also rerun on each EvFbLogin event, so every call requests both lists again and reconfigures
	 * every widget. The education and place pickers are set up only when their mobapi callbacks
	 * answer; an API error is ignored and leaves that picker without setup.
	 */
	public void initialize() {
		mobapi.NivelesEstudios(new ApiArrayCallback<Education>() {
			@Override
			public void onApiResponse(ArrayList<Education> response) {
				Educations = response;
				ArrayList<String> NEst = new ArrayList<String>();
				Iterator<Education> itr = Educations.iterator();
				while(itr.hasNext()) {
					Education e= itr.next();
					NEst.add(e.name);
				}
				Nivelestudios = new String[NEst.size()];
				Nivelestudios = NEst.toArray(Nivelestudios);
				
				edu_txt.inicializar(acti, acti.getString(R.string.edu_dialog_title), Nivelestudios
						,new UbListDialog.UbListListener() {
						@Override
						public void onClick(int which, String selected) {
							// edu is cleared on each pass and set on the first name match, so it
							// ends as the matching Education or null; picking "B" from names [A,
							// B] leaves edu as the second element.
							Iterator<Education> itr = Educations.iterator();
							while(itr.hasNext()) {
								Education element = itr.next();
								edu = null;
								if( selected.equals(element.name) ) {
									edu = element;
									break;
								}
							}
						}
				});
				// Focusing a field clears its error look; the name, birthday, sex and country
				// fields use the same pattern.
				edu_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		            @Override
		            public void onFocusChange(View v, boolean hasFocus) {
		                if(hasFocus)
		                	setOk(v);
		            }
				});
			}
			@Override
			public void onApiError(Error error) {}
		});

		mobapi.Places(new ApiArrayCallback<Place>() {
					
			@Override
			public void onApiResponse(ArrayList<Place> response) {
				Places = response;
				ArrayList<String> APaises = new ArrayList<String>();
				Iterator<Place> itr = response.iterator();
				while(itr.hasNext()) {
					Place element = itr.next();
					// Only top-level places, those with a null parent, become countries; regions
					// are reached later through country.childs.
					if(element.parent == null)
						APaises.add(element.name);
				}
				Paises = new String[APaises.size()];
				Paises = APaises.toArray(Paises);
				// indexOf gives -1 when this name is missing from the list; then no country is
				// preselected and the user picks one.
				int pos = APaises.indexOf("España");

		        country_txt.inicializar(acti, acti.getString(R.string.paises_dialog_title)
		        		, Paises,new UbListDialog.UbListListener() {
						@Override
						public void onClick(int which, String value) {
							setPais(which);
						}
				});
				if(pos >= 0)
					country_txt.setSelection(pos);
				country_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		            @Override
		            public void onFocusChange(View v, boolean hasFocus) {
		                if(hasFocus)
		                	setOk(v);
		            }
				});

				// Presetting the country also fills the region picker through setProvincias, as if
				// the user had chosen it; this must follow the Paises assignment, which setPais
				// reads.
				if(pos >= 0)
					setPais(pos);
			}
			@Override
			public void onApiError(Error error) { 
			}
		});
		
		name_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

		    @Override
		    public void onFocusChange(View v, boolean hasFocus) {
		        if(hasFocus)
		        	setOk(v);
		    }
		});
		
		Calendar c = Calendar.getInstance();
		bday2.inicializar(acti, acti.getString(R.string.RegBday));
		// The default birthday is day 1, month 1 of the year 25 years before the current calendar
		// year.
		bday2.setDate(1, 1, c.get(Calendar.YEAR)-25);
		bday2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    @Override
		    public void onFocusChange(View v, boolean hasFocus) {
		        if(hasFocus)
		        	setOk(v);
		    }
		});
		
		
		
        sex_txt.inicializar(acti,acti.getString(R.string.sex_dialog_title), new String[]{ "Hombre", "Mujer"}
        						, new UbListDialog.UbListListener() {
					@Override
					public void onClick(int which, String value) {
						Sex = which;
					}
			});
        
        sex_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                if(b)
                	HideKbd(view);
            }
        });
        
        sex_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    @Override
		    public void onFocusChange(View v, boolean hasFocus) {
		        if(hasFocus)
		        	setOk(v);
		    }
		});

		
		btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Boolean valida=true;
            	// Saripaar does not cover the picker selections, so they are checked here first;
            	// every missing one is marked, not just the first, and validate runs only when all
            	// three are set.
            	if (Sex<0) { setError(sex_txt,getString(R.string.reg_profile_error_sex)); valida=false;}
            	if (country == null) { setError(country_txt,getString(R.string.reg_profile_error_country)); valida=false; }
            	if (edu==null) { setError(edu_txt,getString(R.string.reg_profile_error_education)); valida=false;}
            	if(valida) {
            		validator.validate();
            	}
            }
        });

		btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                	Utils.Logd("Botón con FOCUS!!!!");
                else
                	Utils.Logd("Botón pierde el FOCUS!!!!");
            }
        });

		page.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b)
					Utils.Logd("tengo el foco de la página principal");
			}
		});

        // The Facebook prefill runs only when userton holds a Facebook user; a missing or empty
        // name, birthday or gender leaves that field at its default.
        if(userton.getFBuser() != null ) {
        	GraphUser fbU = userton.getFBuser();
        	String name = fbU.getName();
        	String bday = fbU.getBirthday();
        	String gender = (String) fbU.getProperty("gender");
        	if (name != null && !name.equals("") ) {
        		name_txt.setText(fbU.getName());
        	}
        	if ( bday != null && !bday.equals("")) {
        		// Facebook birthday comes as MM/DD/YYYY
        		String[] parts = bday.split("/");
        		// For "07/15/1990" the parts are 07, 15 and 1990, so setDate gets 15, 7, 1990; a
        		// value that does not split into three parts is ignored.
        		if( parts.length == 3) 
        			bday2.setDate(Integer.parseInt(parts[1]), Integer.parseInt(parts[0]), Integer.parseInt(parts[2]));
        	}
        	if (gender != null && !gender.equals("") ){
        		if( gender.equals("male") ) {
        			Sex = 0;
        		} else if( gender.equals("female") ) {
        			Sex = 1;
        		}
        		sex_txt.setSelection(Sex);
        	}
        	
        }

    }

	/**
	 * position indexes Paises, not Places, so the chosen name is matched back to its Place, and
	 * country ends as the first Place with that name or null. Needs both lists, so it only runs
	 * after the Places response.
	 */
	public void setPais(int position) {
		Iterator<Place> itr = Places.iterator();
		String pais = Paises[position];
		while(itr.hasNext()) {
			Place element = itr.next();
			country = null;
			if( pais.equals(element.name) ) {
				country = element;
				break;
			}
		}
		// A region picked for the previous country is no longer valid.
		provincia = null;
		setProvincias();
	}

	/**
	 * Needs a non-null country. If the country has children, the region picker is shown and filled
	 * with their names in list order. Otherwise it is hidden with INVISIBLE, which keeps its
	 * layout space, and setProfile then stores the country.
	 */
	private void setProvincias() {

		if( country.childs != null && country.childs.size() > 0 ) {
			
			region_txt.setVisibility(View.VISIBLE);
			
			ArrayList<String> AProvincias = new ArrayList<String>();
			Iterator<Place> itr = country.childs.iterator();
			while(itr.hasNext()) {
				Place element = itr.next();
				AProvincias.add(element.name);
			}
			Provincias = new String[AProvincias.size()];
			Provincias = AProvincias.toArray(Provincias);


			region_txt.inicializar(acti, acti.getString(R.string.provincia_dialog_title)
					,Provincias, new UbListDialog.UbListListener() {
				@Override
				public void onClick(int which, String value) {
					// which indexes Provincias, built from country.childs in the same order; if no
					// name matches, provincia keeps its previous value.
					Iterator<Place> itr = country.childs.iterator();
					String prov = Provincias[which];
					while(itr.hasNext()) {
						Place element = itr.next();
						if( prov.equals(element.name) ) {
							provincia = element;
							break;
						}
					}
				}
			});
		} else {
			region_txt.setVisibility(View.INVISIBLE);
			if(acti.getAccesibleOn()) {
			}
		}
	}

	
	
	/**
	 * Checks the three pickers again with the same messages as the button listener. Returns true
	 * only when nothing is missing and userton.setProfile did not throw; a UsertonException is
	 * printed, and the false result keeps registerUser from running.
	 */
	private boolean setProfile() {

		boolean errores = false;

		if (Sex==-1) { setError(sex_txt,getString(R.string.reg_profile_error_sex)); errores = true; }
		if (country == null) { setError(country_txt,getString(R.string.reg_profile_error_country)); errores = true; }
		if (edu==null) { setError(edu_txt,getString(R.string.reg_profile_error_education)); errores = true; }
		
		boolean status = false;
		if( !errores ) {
			profile = new Profile();
			profile.name = name_txt.getText().toString();
			profile.birthday = bday2.getUbDate();
			// Sex is stored as the text of its index, "0" or "1".
			profile.sex = Integer.toString(Sex);
			// The region is used only while its picker is shown and one is picked; otherwise the
			// country is stored.
			if( region_txt.getVisibility() == View.VISIBLE && provincia != null)
				profile.place = provincia;
			else
				profile.place = country;
			profile.education = edu;

			try {
				userton.setProfile(profile);
				status = true;
			} catch (Userton.UsertonException e) {
				e.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * Shows the loading indicator, posts userton's user, and hides the indicator in both
	 * callbacks. Only errorCode "00" counts as success: it marks the activity's user as new and
	 * calls loadUser, while any other code just ends the loading. An exception thrown while
	 * building the request is printed.
	 */
	private void registerUser() {
		try{
			User u = userton.getUser();
			acti.showLoading();
			
			mobapi.User(u, new ApiCallback<Error>() {

				@Override
				public void onApiResponse(Error response) {
					acti.hideLoading();
					if( response.errorCode.equals("00") ) {
						acti.nuevo = true;
						acti.loadUser();
					}
				}
				
				@Override
				public void onApiError(Error error) {
					acti.hideLoading();
					Log.d(Alrovio.DEBUG_TAG, error.error);
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Asks mobapi to cancel the requests under DEBUG_TAG when the fragment is destroyed.
		mobapi.cancelAll(Alrovio.DEBUG_TAG);
	}

	
	    // Fires after all validations pass.
    @Override
    public void onValidationSucceeded() {

    	Log.d(Alrovio.DEBUG_TAG, "profile ok");
    	if(setProfile()) {
    		registerUser();
    	}
        
    }

    // Fires after any validations fail.
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

    	// A failing view gets its message only when its text is empty; non-empty text gives an
    	// empty message. Views with other ids keep an empty txt but are still passed to setError.
    	Iterator<ValidationError> it = errors.iterator();
    	
    	while( it.hasNext() ) 
    	{
    		ValidationError er = it.next();
    		View v = er.getView();
    		
    		String txt = "";
    		switch ( v.getId() ){
    			case R.id.RegName:
    				txt = ((EditText)v).getText().toString();
    				if( txt.equals("") )
    					txt = getString(R.string.reg_profile_error_name);
    				else
    					txt = "";
    				break;
    			case R.id.RegBday:
    				txt = ((EditText)v).getText().toString();
    				if( txt.equals("") )
    					txt = getString(R.string.reg_profile_error_bday);
    				else
    					txt = "";
    				break;

    			case R.id.RegSex:
    				txt = ((TextView)v).getText().toString();
    				if( txt.equals("") )
    					txt = getString(R.string.reg_profile_error_sex);
    				else
    					txt = "";
    				break;

    			case R.id.RegEducation:
    				txt = ((TextView)v).getText().toString();
    				if( txt.equals("") )
    					txt = getString(R.string.reg_profile_error_education);
    				else
    					txt = "";
    				break;
    				
    			case R.id.RegCountry:
    				txt = ((TextView)v).getText().toString();
    				if( txt.equals("") )
    					txt = getString(R.string.reg_profile_error_country);
    				else
    					txt = "";
    				break;

    		}
    		setError(v,txt);
    	}

    }

    /**
     * Marks the field in error without any message text.
     */
    public void setError(View v) {
    	setError(v,"");
    }

    /**
     * type 1 covers the EditText fields, RegName and RegBday: they get the error style and the
     * keyboard is hidden. type 0 styles every other view as a TextView. The region case has no
     * message view, so it shows only its icon; an unmatched id gets only the styling. When there
     * is a message view, it is shown with txt and passed to ubFocus.
     */
    public void setError(View v,String txt) {
    	
    	Integer type = 0;
    	
    	TextView errtxt = null;
    	
    	switch ( v.getId() ){
    		case R.id.RegName:
    			error_username.setVisibility(View.VISIBLE);
    			errtxt = txt_error_username;
    			type = 1;
    			break;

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

    	}
    	
		if ( type == 1) {
    		EditText et = (EditText) v;
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
			et.setTextColor(getResources().getColor(R.color.Rojo));
			et.setHintTextColor(getResources().getColor(R.color.Rojo));
    		HideKbd(v);
    	} else if( type == 0 ){
    		TextView et = (TextView) v;
    		et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
			et.setTextColor(getResources().getColor(R.color.Rojo));
			et.setHintTextColor(getResources().getColor(R.color.Rojo));
    	}
    	if( errtxt != null ) {
    		errtxt.setVisibility(View.VISIBLE);
    		errtxt.setText(txt);
    		ubFocus(errtxt);
    	}
    	
    }

    /**
     * Reverses setError for the matching field: hides its icon and message and restores the
     * rounded background and grey colours; only RegName is styled as an EditText.
     */
    public void setOk(View v) {
    	
    	Integer type = 0;
    	
    	switch ( v.getId() ){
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
    	
		if ( type == 1) {
    		EditText et = (EditText) v;
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
			et.setTextColor(getResources().getColor(R.color.Grisoscuro));
			et.setHintTextColor(getResources().getColor(R.color.Gris));
    	} else if( type == 0 ){
    		TextView et = (TextView) v;
			et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
			et.setTextColor(getResources().getColor(R.color.Grisoscuro));
			et.setHintTextColor(getResources().getColor(R.color.Gris));
    	}
    }


    @Override
    public void HideKbd(View v) {
		HideKbd(v,true);
	}

    /**
     * status true hides the soft keyboard from v's window; false toggles it with SHOW_FORCED.
     * Needs the fragment attached, because it reads getActivity().
     */
    public void HideKbd(View v,Boolean status) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(status)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        else
            imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED,0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EvFbLogin e) {
		initialize();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    // acti is null until onAttach, so calls made before attachment do nothing; accessibility
	    // setup and initial focus run only when RegisterActivity reports accessibility on.
	    super.setUserVisibleHint(isVisibleToUser);

	    if (isVisibleToUser ) {
		    	if(acti!=null) {
			    	if( acti.getAccesibleOn() ) {
			    		initAccesibility();
			    		initialFocus();
					}
				}

	    }
	}

	public void initAccesibility(){
	}

	@Override
	public void initialFocus(){
		// page is null until ButterKnife binds the views, so the call is skipped before that.
		if(page!=null)
		ubFocus(page,50);
	}

}
