/*
 * Runs the profile step of registration. It fills name, birthday and sex from the GraphUser held
 * by userton, loads education levels and places from mobapi, and lets the user pick values through
 * a chain of dialogs. Each dialog's dismissal moves focus to the next field, in the order name,
 * birthday, sex, education, country, region and then the continue button. Pressing the button runs
 * the Saripaar validator. On success the form is copied into a Profile stored in userton and the
 * user is sent with mobapi; on failure each empty field is marked in red with its message. The
 * choice lists and the chosen Education and Place objects live in fields shared by the API
 * callbacks, the dialogs and setProfile.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens to its own Validator, created in onCreateView, so every validate() call ends in
 * onValidationSucceeded or onValidationFailed.
 */
public class RegprofileFragment extends AlrovioFragment implements Validator.ValidationListener {
    static final int DATE_DIALOG_ID = 999;

    private Alrovio alrovio;
    @Inject Userton userton;
    @Inject Mobapi mobapi;
    private Validator validator;
    private InputMethodManager imm;

    private DatePickerDialog datepd;
    /**
     * mMonth is zero-based as in Calendar and DatePicker, so every displayed or sent month adds
     * one to it.
     */
    public int mYear, mMonth, mDay;

    @NotEmpty
    @BindView(R.id.RegName) EditText name_txt;
    @NotEmpty
    @BindView(R.id.RegBday) EditText bday_txt;
    @NotEmpty
    @BindView(R.id.RegSex) TextView sex_txt;
    @NotEmpty
    @BindView(R.id.RegEducation) TextView edu_txt;
    @NotEmpty
    @BindView(R.id.RegCountry) TextView country_txt;
    @BindView(R.id.RegRegion) TextView region_txt;

    /**
     * Stays null until showRegionDialog first runs, and is replaced by a new dialog on each later
     * call.
     */
    public AlertDialog dialogRegion;

    @BindView(R.id.error_username) ImageView error_username;
    @BindView(R.id.textErrorUserName) TextView txt_error_username;

    @BindView(R.id.error_bday) ImageView error_bday;
    @BindView(R.id.textErrorBday) TextView txt_error_bday;

    @BindView(R.id.error_country) ImageView error_country;
    @BindView(R.id.textErrorCountry) TextView txt_error_country;

    @BindView(R.id.error_education) ImageView error_education;
    @BindView(R.id.textErrorEducation) TextView txt_error_education;

    @BindView(R.id.error_sex) ImageView error_sex;
    @BindView(R.id.textErrorSex) TextView txt_error_sex;

    @BindView(R.id.error_region) ImageView error_region;

    @BindView(R.id.reg2Btn) Button btn;
    @BindView(R.id.reg2BtnAccessible) TextView reg2BtnAccessible;

    /**
     * Index into R.array.sex_options. It is 0 for "male" and 1 for "female" when taken from the
     * GraphUser gender.
     */
    public int Sex;
    public Education edu;
    public Place country, provincia;
    /**
     * Educations and Places hold the full API responses, while Nivelestudios, Paises and
     * Provincias hold the names shown in dialogs. A picked name is mapped back to its object by
     * comparing names.
     */
    public ArrayList<Education> Educations;
    public ArrayList<String> Nivelestudios;
    public ArrayList<Place> Places;
    public ArrayList<String> Paises;
    public ArrayList<String> Provincias;

    private Profile profile;
    private RegisterActivity acti;
    private View rootView;
    @BindView(R.id.reg2Page) RelativeLayout page;

    protected Handler mHandler = new Handler();
    protected int waitFocus = 200;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Injection happens here, before onCreateView calls initialize, which reads userton and
        // mobapi. The host must be a RegisterActivity, or the cast below throws.
        this.alrovio = (Alrovio)activity.getApplication();
        this.alrovio.inject(this);
        this.acti = (RegisterActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_registro_profile, container, false);
        // Views must be bound before initialize runs, since it sets text and listeners on them.
        ButterKnife.bind(this, this.rootView);
        this.validator = new Validator(this);
        this.validator.setValidationListener(this);

        initialize();

        return this.rootView;
    }

    /**
     * Also called again from onEvent, so each call resets the birthday default and attaches the
     * listeners again.
     */
    public void initialize() {
        final Calendar c = Calendar.getInstance();
        // The default birthday is 1 January of the year 25 years before the current one; a
        // GraphUser birthday can replace it below.
        mYear = c.get(Calendar.YEAR)-25;
        mMonth = 0;
        mDay = 1;

        // Prefilling happens only when userton holds a GraphUser. Otherwise the fields start
        // empty, apart from the birthday default.
        if ( this.userton.getFBuser() != null ) {
            final GraphUser fbU = this.userton.getFBuser();

            String name = fbU.getName();
            String bday = fbU.getBirthday();
            String gender = (String) fbU.getProperty("gender");

            if ( (name != null) && (!name.equals("")) ) {
                this.name_txt.setText(fbU.getName());
            }

            // The GraphUser birthday is split as month/day/year, so "07/15/1990" gives mYear 1990,
            // mMonth 6 and mDay 15. A value without exactly three parts is ignored and the default
            // stays.
            if ( (bday != null) && (!bday.equals("")) ) {
                String[] parts = bday.split("/");
                if (parts.length == 3) {
                    this.mYear = Integer.parseInt(parts[2]);
                    this.mMonth = Integer.parseInt(parts[0]) - 1;
                    this.mDay = Integer.parseInt(parts[1]);
                    this.setDate();
                }
            }

            // Only "male" and "female" set Sex. Any other value leaves the sex field empty for the
            // user to choose.
            if ( (gender != null) && (!gender.equals("")) ) {
                String[] sexos = getResources().getStringArray(R.array.sex_options);
                if (gender.equals("male")) {
                    Sex = 0;
                    this.sex_txt.setText(sexos[0]);
                } else if (gender.equals("female")) {
                    Sex = 1;
                    this.sex_txt.setText(sexos[1]);
                }
            }
        }

        // The education field gets its click and focus listeners only when this response arrives,
        // so until then tapping it opens nothing. The error callback is empty, which leaves the
        // field with no dialog at all.
        this.mobapi.NivelesEstudios(new ApiArrayCallback<Education>() {
            @Override
            public void onApiResponse(ArrayList<Education> response) {
                Educations = response;
                Nivelestudios = new ArrayList<>();
                Iterator<Education> itr = response.iterator();
                while (itr.hasNext()) {
                    Education element = itr.next();
                    Nivelestudios.add(element.name);
                }

                edu_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEduDialog();
                    }
                });

                edu_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        // Gaining focus clears the error mark, announces the field and opens the
                        // dialog. Losing focus does nothing.
                        if ( hasFocus ) {
                            setOk(v);
                            v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            showEduDialog();
                        }
                    }
                });
            }

            @Override
            public void onApiError(Error error) {

            }
        });

        // Only places without a parent are listed as countries; their children become regions in
        // setProvincias. As with education, the country field gets listeners only after a
        // successful response.
        this.mobapi.Places(new ApiArrayCallback<Place>() {
            @Override
            public void onApiResponse(ArrayList<Place> response) {
                Places = response;
                Paises = new ArrayList<>();
                Iterator<Place> itr = response.iterator();
                while (itr.hasNext()) {
                    Place element = itr.next();
                    if ( element.parent == null ) {
                        Paises.add(element.name);
                    }
                }

                country_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCountryDialog();
                    }
                });

                country_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ( hasFocus ) {
                            setOk(v);
                            v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            showCountryDialog();
                        }
                    }
                });

            }

            @Override
            public void onApiError(Error error) {

            }
        });

        this.name_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOk(v);
            }
        });

        this.name_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Losing focus hides the keyboard. Gaining focus toggles it with SHOW_FORCED
                // through HideKbd(view, false) and clears any error mark.
                if ( !hasFocus ) {
                    HideKbd(name_txt);
                }
                else {
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    HideKbd(view,false);
                    setOk(view);
                }
            }
        });

        this.name_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter or navigate-next on key down hides the keyboard and moves to the birthday
                // field. Returning true consumes the key, so the EditText does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_NAVIGATE_NEXT:
                            HideKbd(view);
                            ubFocus(bday_txt);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        bday_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKbd(bday_txt);
                showDateDialog();
            }
        });

        bday_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus from the birthday field passes focus on to the sex field. Gaining
                // focus opens the date picker at once.
                HideKbd(bday_txt);
                setOk(v);

                if ( hasFocus ) {
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    showDateDialog();
                }
                else {
                    ubFocus(sex_txt);
                }
            }
        });

        sex_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOk(v);
                showSexDialog();
            }
        });

        sex_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setOk(v);

                if ( hasFocus ) {
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    showSexDialog();
                }

            }
        });

        // In accessible mode the reg2BtnAccessible view replaces btn, which is set to GONE so it
        // takes no space. Both views start validation.
        if ( this.acti.getAccesibleOn() ) {
            this.reg2BtnAccessible.setVisibility(View.VISIBLE);
            this.reg2BtnAccessible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validator.validate();
                }
            });
            this.btn.setVisibility(View.GONE);
        }
        else {
            this.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validator.validate();
                }
            });

            this.btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        Utils.Logd("Botón con FOCUS!!!!");
                    }
                    else {
                        Utils.Logd("Botón pierde el FOCUS!!!!");
                    }
                }
            });
        }

        this.page.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if ( b ) {
                    Utils.Logd("tengo el puto foco de la página principal");
                }
            }
        });
    }

    /**
     * A new dialog is built on each call. It opens at the current mYear, mMonth and mDay and shows
     * spinners instead of the calendar.
     */
    public void showDateDialog() {

        this.datepd = new DatePickerDialog(this.getActivity(), android.R.style.Theme_DeviceDefault_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Picking a date only updates the fields; the text is written later by
                        // setDate.
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay);

        this.datepd.getDatePicker().setCalendarViewShown(false);
        this.datepd.getDatePicker().setSpinnersShown(true);
        this.HideKbd(bday_txt);
        this.datepd.getDatePicker().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        // setDate runs on any dismissal, including cancel. A cancelled dialog therefore rewrites
        // the previous date and still moves focus to the sex field.
        this.datepd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDate();
            }
        });
        this.datepd.show();
    }

    public void showSexDialog() {
        HideKbd(sex_txt);
        String[] sexos = getResources().getStringArray(R.array.sex_options);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.sex_dialog_title));
        // The item index is stored as Sex, so the order of R.array.sex_options is the coding sent
        // in the profile.
        builder.setItems(sexos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] sexos = getResources().getStringArray(R.array.sex_options);
                Sex = which;
                sex_txt.setText(sexos[which]);
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();

        // Dismissal, whether by a choice or by cancel, passes focus on to the education field.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ubFocus(edu_txt);
            }
        });
        dialog.getListView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        dialog.show();
    }

    private void showEduDialog() {
        HideKbd(edu_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.edu_dialog_title));

        // Nivelestudios is filled by the time this runs, because only the education response
        // attaches the listeners that call this method.
        builder.setItems(Nivelestudios.toArray(new String[Nivelestudios.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picked name is matched to the first Education with an equal name, so with
                // duplicate names the first one wins.
                Iterator<Education> itr = Educations.iterator();
                String estudios = Nivelestudios.get(which);

                while (itr.hasNext()) {
                    Education element = itr.next();

                    if (estudios.equals(element.name)) {
                        edu = element;
                        edu_txt.setText(element.name);

                        dialog.dismiss();
                        break;
                    }
                }
            }
        });

        final AlertDialog dialog = builder.create();

        // Dismissal passes focus on to the country field, continuing the field chain.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ubFocus(country_txt);
            }
        });
        dialog.getListView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        dialog.show();
    }

    private void showCountryDialog() {
        HideKbd(country_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Mov_condicion ventaja para celular español
        TelephonyManager tm = (TelephonyManager)this.acti.getSystemService(Context.TELEPHONY_SERVICE);
        // With a SIM whose country is "es" and accessible mode on, "España" is moved to the head
        // of the list. It is removed and reinserted at index 0 on each open, so the list keeps one
        // copy at the front.
        if ( ( tm.getSimCountryIso().equals("es") ) && ( this.acti.getAccesibleOn() ) ) {
            int pos = Paises.indexOf("España");
            Paises.remove(pos);
            Paises.add(0,"España");
        }

        String[] Paiseslistado = Paises.toArray(new String[Paises.size()]);
        builder.setTitle(getString(R.string.paises_dialog_title));

        builder.setItems(Paiseslistado, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Matching walks all of Places, regions included, and takes the first entry whose
                // name equals the picked one.
                Iterator<Place> itr = Places.iterator();
                String pais = Paises.get(which);

                while (itr.hasNext()) {
                    Place element = itr.next();

                    if (pais.equals(element.name)) {
                        country = element;
                        country_txt.setText(element.name);
                        // A province of the previous country is no longer valid
                        provincia = null;
                        break;
                    }
                }
            }
        });

        final AlertDialog dialog = builder.create();

        // Dismissal calls setProvincias, which opens the region dialog when the chosen country has
        // children.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setProvincias();
            }
        });
        dialog.getListView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        dialog.show();
    }

    private void showRegionDialog() {
        HideKbd(region_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.provincia_dialog_title));

        builder.setItems(Provincias.toArray(new String[Provincias.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Names are matched against country.childs, the same list Provincias was built
                // from.
                Iterator<Place> itr = country.childs.iterator();
                String prov = Provincias.get(which);

                while (itr.hasNext()) {
                    Place element = itr.next();

                    if (prov.equals(element.name)) {
                        provincia = element;
                        region_txt.setText(element.name);
                        dialog.dismiss();
                        break;
                    }
                }
            }
        });

        this.dialogRegion = builder.create();

        // Focus moves to the continue button 300 ms after the dialog closes, through a new Handler
        // on the current thread's looper.
        this.dialogRegion.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Handler pausa = new Handler();
                pausa.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ubFocus(btn);
                    }
                }, 300);
            }
        });
        this.dialogRegion.getListView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        this.dialogRegion.show();
    }

    private void setProvincias() {
        // The country dialog may be dismissed without any country chosen
        if (country == null) {
            return;
        }
        // A country with children shows the region field, rebuilds Provincias and opens the region
        // dialog at once. A country without children hides the field, and setProfile then uses the
        // country as the place.
        if (country.childs != null && country.childs.size()>0) {
            this.region_txt.setVisibility(View.VISIBLE);
            this.Provincias = new ArrayList<>();
            Iterator<Place> itr = country.childs.iterator();

            while (itr.hasNext()) {
                Place element = itr.next();
                this.Provincias.add(element.name);
            }

            this.region_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if ( hasFocus ) {
                        // The isShowing check keeps a second region dialog from opening while one
                        // is already up. dialogRegion is set by the synchronous showRegionDialog
                        // call below, before this listener can fire.
                        if ( !dialogRegion.isShowing() ) {
                            setOk(v);
                            showRegionDialog();
                        }
                    }
                }
            });

            this.region_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRegionDialog();
                }
            });

            showRegionDialog();
        }
        else {
            this.region_txt.setVisibility(View.INVISIBLE);
            if ( this.acti.getAccesibleOn() ) {
                ubFocus(this.btn);
            }
        }
    }

    public void setDate() {
        // Builds day-month-year with a one-based month, so mDay 1, mMonth 0 and mYear 1999 display
        // as "1-1-1999".
        String fechaBday = mDay+"-"+(mMonth+1)+"-"+mYear;
        bday_txt.setText(fechaBday);

        this.ubFocus(sex_txt);
    }

    private void setProfile() {
        this.profile = new Profile();
        this.profile.name = name_txt.getText().toString();
        // The profile birthday is year-month-day without zero padding, so the same date is sent as
        // "1999-1-1". Sex is sent as its index as text, for example "1".
        this.profile.birthday = mYear +"-"+ (mMonth+1) +"-"+ mDay;
        this.profile.sex = Integer.toString(Sex);

        // The region is used only when its field is shown and a region was picked; in every other
        // case the country is the place.
        if ( ( this.region_txt.getVisibility() == View.VISIBLE ) && ( this.provincia != null ) ) {
            this.profile.place = this.provincia;
        }
        else {
            this.profile.place = this.country;
        }
        this.profile.education = edu;

        // A UsertonException only prints its stack trace, and onValidationSucceeded still goes on
        // to registerUser.
        try {
            this.userton.setProfile(this.profile);
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
        }
    }

    private void registerUser(){
        try {
            // The user is read from userton after setProfile has stored the profile there, which
            // onValidationSucceeded guarantees by its call order.
            User u = this.userton.getUser();


            // The loading view is shown before the request and hidden in both callbacks.
            this.acti.showLoading();

            this.mobapi.User(u, new ApiCallback<Error>() {
                @Override
                public void onApiResponse(Error response) {
                    acti.hideLoading();

                    // Only error code "00" counts as success. The activity is then flagged with
                    // nuevo and loadUser is called; any other code just hides the loading view.
                    if (response.errorCode.equals("00")){
                        RegisterActivity activity = ((RegisterActivity)getActivity());
                        activity.nuevo = true;
                        activity.loadUser();

                        // Registro realizado correctamente
                    }
                }

                @Override
                public void onApiError(Error error) {
                    acti.hideLoading();
                    Log.d(Alrovio.DEBUG_TAG, error.error);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Requests made through mobapi are cancelled by the Alrovio.DEBUG_TAG tag when the
        // fragment is destroyed. This matters because the callbacks set up in initialize and
        // registerUser touch views and the activity.
        this.mobapi.cancelAll(Alrovio.DEBUG_TAG);
    }

    /**
     * Evento ON ok click
     */
    @Override
    public void onValidationSucceeded() {
        // setProfile runs before registerUser so that userton holds the profile before the user is
        // sent.
        Log.d(Alrovio.DEBUG_TAG, "profile ok");
        this.setProfile();
        this.registerUser();

    }

    /**
     * Evento ON error
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        Log.d(Alrovio.DEBUG_TAG,"no ok");

        // Bubble the errors into a fixed order by field: country at index 0, education 1, sex 2,
        // birthday 3, name 4. After any swap the walk restarts from the head, so the loop ends
        // only after a full pass with no swaps. A slot past the end of a shorter list is not
        // swapped into.
        int pos = 0;
        // Example with errors [name, country]. At pos 0, name needs slot 4, which the size check
        // rules out, so pos becomes 1. Country at pos 1 is swapped into slot 0, giving [country,
        // name]. The walk then restarts and finishes with no more swaps.
        Iterator<ValidationError> errorIt = errors.iterator();
        while (errorIt.hasNext()){
            Boolean salir = false;
            View v = errorIt.next().getView();

            switch (v.getId()) {
                case R.id.RegCountry:
                    if ( pos !=0 ) {
                        Collections.swap(errors, 0, pos);
                        salir = true;
                    }
                    break;
                case R.id.RegEducation:
                    if ( pos !=1 && errors.size() > 1 ) {
                        Collections.swap(errors, 1, pos);
                        salir = true;
                    }
                    break;
                case R.id.RegSex:
                    if ( pos !=2 && errors.size() > 2 ) {
                        Collections.swap(errors, 2, pos);
                        salir = true;
                    }
                    break;
                case R.id.RegBday:
                    if ( pos !=3 && errors.size() > 3 ) {
                        Collections.swap(errors, 3, pos);
                        salir = true;
                    }
                    break;
                case R.id.RegName:
                    if ( pos !=4 && errors.size() > 4 ) {
                        Collections.swap(errors, 4, pos);
                        salir = true;
                    }
                    break;
            }
            if (salir) {
                errorIt = errors.iterator();
                pos=0;
            }
            else {
                pos++;
            }

        }

        // setError focuses each error label in turn, so the field handled last keeps focus. With
        // the order above and all five fields in error, that is the name field.
        Iterator<ValidationError> it = errors.iterator();
        while (it.hasNext()) {
            View v = it.next().getView();
            // The message is set only when the field's text is empty. Otherwise setError gets an
            // empty string and still marks the field red.
            String txt = "";
            switch (v.getId()) {
                case R.id.RegName:
                    if ( ((EditText)v).getText().toString().equals("") ) {
                        txt = getString(R.string.reg_profile_error_name);
                    }
                    break;
                case R.id.RegBday:
                    if ( ((EditText)v).getText().toString().equals("") ) {
                        txt = getString(R.string.reg_profile_error_bday);
                    }
                    break;
                case R.id.RegSex:
                    if ( ((TextView)v).getText().toString().equals("") ) {
                        txt = getString(R.string.reg_profile_error_sex);
                    }
                    break;
                case R.id.RegEducation:
                    if ( ((TextView)v).getText().toString().equals("") ) {
                        txt = getString(R.string.reg_profile_error_education);
                    }
                    break;
                case R.id.RegCountry:
                    if ( ((TextView)v).getText().toString().equals("") ) {
                        txt = getString(R.string.reg_profile_error_country);
                    }
                    break;
            }
            this.setError(v,txt);
        }
    }

    /**
     * Marks a field with no message text.
     */
    public void setError(View v) {
        this.setError(v, "");
    }

    public void setError(View v, String txt) {
        // Type 1 means the view is an EditText (name or birthday), which also hides the keyboard.
        // Type 0 covers the TextView fields and region.
        Integer type = 0;

        this.error_username.setVisibility(View.VISIBLE);
        TextView errtxt = null;

        switch(v.getId()){
            case R.id.RegName:
                errtxt = txt_error_username;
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
            case R.id.RegBday:
                error_bday.setVisibility(View.VISIBLE);
                errtxt = txt_error_bday;
                type = 1;
                break;
            case R.id.RegRegion:
                error_region.setVisibility(View.VISIBLE);
                break;
        }

        if ( type == 1 ) {
            EditText et = (EditText)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
            et.setTextColor(getResources().getColor(R.color.Rojo));
            et.setHintTextColor(getResources().getColor(R.color.Rojo));
            HideKbd(v);
        }
        else if ( type == 0 ) {
            TextView et = (TextView)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
            et.setTextColor(getResources().getColor(R.color.Rojo));
            et.setHintTextColor(getResources().getColor(R.color.Rojo));
        }

        // Region has no error label, so it gets only its icon and the red styling.
        if ( errtxt  != null ) {
            errtxt.setVisibility(View.VISIBLE);
            errtxt.setText(txt);

            ubFocus(errtxt);
        }
    }

    /**
     * Undoes setError for one field: it hides the field's icon and label and restores the normal
     * background and grey colours. It runs whenever a field is clicked or gains focus.
     */
    public void setOk(View v) {
        Integer type = 0;

        switch(v.getId()){
            case R.id.RegName:
                error_username.setVisibility(View.INVISIBLE);
                txt_error_username.setVisibility(View.INVISIBLE);
                type = 1;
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
            case R.id.RegBday:
                error_bday.setVisibility(View.INVISIBLE);
                txt_error_bday.setVisibility(View.INVISIBLE);
                break;
            case R.id.RegRegion:
                error_region.setVisibility(View.INVISIBLE);
                txt_error_country.setVisibility(View.INVISIBLE);
                break;
        }

        if ( type == 1 ) {
            EditText et = (EditText)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
            et.setTextColor(getResources().getColor(R.color.Grisoscuro));
            et.setHintTextColor(getResources().getColor(R.color.Gris));
        }
        else if ( type == 0 ) {
            TextView et = (TextView)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
            et.setTextColor(getResources().getColor(R.color.Grisoscuro));
            et.setHintTextColor(getResources().getColor(R.color.Gris));
        }
    }

    @Override
    public void HideKbd(View v) {
        HideKbd(v,true);
    }

    public void HideKbd(View v, Boolean status) {
        // status true hides the soft keyboard, false toggles it
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( status) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        else {
            imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-runs initialize so the fields pick up the user now held by userton. The views must
     * already be bound, since initialize sets text and listeners on them.
     */
    public void onEvent(EvFbLogin e){
        initialize();
    }

    public void initAccesibility() {
    }

    @Override
    public void initialFocus( ) {
        // page is null until onCreateView binds the views, so a call before then does nothing.
        if ( this.page != null ) {
            this.page.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            // setAccessibilityLiveRegion exists from KitKat (API 19) on, so older devices only get
            // the focus event.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                this.page.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            }
        }
    }
}
