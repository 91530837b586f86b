/*
 * Shows and edits the signed-in user's profile: name, birthday, sex, education level and a place
 * that is either a country or a region of one. onCreateView registers on the EventBus and calls
 * review.reviewUser; an EvUserChecked event then runs initialize, which reads the Profile from
 * userton, fills the form and loads the education and place lists from mobapi asynchronously. Each
 * picker is wired up only after its list arrives. The pickers store their choices in shared fields
 * (mYear/mMonth/mDay, Sex, edu, country, provincia), which setProfile later copies back into the
 * Profile. The save button runs the Saripaar validator, and on success the profile is sent with
 * mobapi.Profile and an alert reports the outcome.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MiperfilFragment extends AlrovioFragment implements Validator.ValidationListener {

    private Validator validator;

    private View rootView;

    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;
    @Inject
    ReviewData review;

    /**
     * The object returned by userton.getUser() in initialize, changed in place by setProfile. It
     * stays null until the first EvUserChecked, and getBDPart and the place callbacks read it.
     */
    private Profile profile;

    @Nullable
    @BindView(R.id.provContainer) RelativeLayout provContainer;

    /**
     * mMonth is zero-based, like DatePicker, while mYear and mDay are literal. For example, a
     * birthday of "1990-03-07" gives mYear 1990, mMonth 2 and mDay 7.
     */
    public int mYear;
    public int mMonth;
    public int mDay;
    static final int DATE_DIALOG_ID = 999;

    public String[] sexos;
    /**
     * Position in R.array.sex_options. It is read from profile.sex and written back as its decimal
     * string.
     */
    public int Sex;
    /**
     * Paises, Nivelestudios and Provincias hold the display names of Places, Educations and
     * country.childs, in the same order; the dialogs map a picked name back to its object by
     * comparing names.
     */
    public ArrayList<String> Paises;
    public ArrayList<Education> Educations;
    public ArrayList<Place> Places;
    public Place country;
    public Place provincia;
    public ArrayList<String> Nivelestudios;
    public Education edu;
    public ArrayList<String> Provincias;

    @NotEmpty
    @BindView(R.id.RegBday) EditText bday_txt;
    @BindView(R.id.RegRegion) TextView region_txt;
    @NotEmpty
    @BindView(R.id.RegEducation) TextView edu_txt;
    @NotEmpty
    @BindView(R.id.RegCountry) TextView country_txt;
    @NotEmpty
    @BindView(R.id.RegSex) TextView sex_txt;
    @NotEmpty
    @BindView(R.id.RegName) EditText name_txt;
    @BindView(R.id.reg2Btn) Button btn;

    /**
     * Set in onCreateView and used by initialize and by the delayed runnable in launchFocusMenu.
     */
    DashboardActivity activity;

    @BindView(R.id.textErrorUserName) TextView txt_error_username;
    @BindView(R.id.error_username) ImageView error_username;
    @BindView(R.id.textErrorBday) TextView txt_error_bday;
    @BindView(R.id.error_bday) ImageView error_bday;
    @BindView(R.id.textErrorSex) TextView txt_error_sex;
    @BindView(R.id.error_sex) ImageView error_sex;
    @BindView(R.id.textErrorEducation) TextView txt_error_education;
    @BindView(R.id.error_education) ImageView error_education;
    @BindView(R.id.textErrorCountry) TextView txt_error_country;
    @BindView(R.id.error_region) ImageView error_region;
    @BindView(R.id.error_country) ImageView error_country;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's returned view is added to the container by
        // the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_miperfil, container, false);
        // The bind must come before anything reads a @BindView field.
        ButterKnife.bind(this, rootView);

        // The guard keeps a second onCreateView from registering twice, which with EventBus would
        // deliver each EvUserChecked a second time. onDestroyView undoes it, so a page left on the
        // back stack hears no later EvUserChecked.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The cast requires the host to be a DashboardActivity; any other host fails here with a
        // ClassCastException.
        activity = (DashboardActivity) getActivity();
        activity.setTitulo("Mi perfil");

        // The form is not filled here but in onUserCheckedEvent. Registration comes before this
        // call, so an EvUserChecked posted during reviewUser would still be delivered.
        review.reviewUser();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Application is cast to Alrovio to run injection here, in onAttach. This sets
        // userton, mobapi and review before onCreateView uses review.
        Alrovio alrovio = (Alrovio)activity.getApplication();
        alrovio.inject(this);
    }

    @Subscribe
    public void onUserCheckedEvent(EvUserChecked event) {
        initialize();
    }

    /**
     * Runs again on every EvUserChecked while registered. Each run replaces the listeners and
     * sends both list requests again.
     */
    public void initialize(){
        try {
            // If no user is available, EvLogout is posted and the method returns before any view
            // is touched.
            User user = userton.getUser();
            profile = user.profile;
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EvLogout());
            return;
        }

        // Taken from profile.birthday. For example, "1985-11-02 10:00:00" gives 1985, then 11 - 1
        // = 10, then 2.
        mYear = getYear();
        mMonth = getMonth() -1; // Zero based
        mDay = getDay();

        bday_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKbd(bday_txt);
                showDateDialog();
            }
        });

        // Focus opens the picker as well as a click does. setOk clears the field's error mark on
        // both gaining and losing focus.
        bday_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setOk(v);
                HideKbd(bday_txt);
                if (hasFocus){
                    showDateDialog();
                }
            }
        });

        sexos = getResources().getStringArray(R.array.sex_options);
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
                if (hasFocus){
                    showSexDialog();
                }
            }
        });

        // The stored education is shown at once. The list for the picker arrives later in the
        // callback below.
        edu_txt.setText(profile.education.name);
        edu = profile.education;

        // The education listeners are attached only once the list is here, so showEduDialog, which
        // reads Nivelestudios, can open only after Nivelestudios exists.
        mobapi.NivelesEstudios(new ApiArrayCallback<Education>() {
            @Override
            public void onApiResponse(ArrayList<Education> response) {
                Educations = response;
                Nivelestudios = new ArrayList<String>();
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
                        if (hasFocus) {
                            setOk(v);
                            showEduDialog();
                        }
                    }
                });
            }
            // On failure the education picker stays unwired, and edu keeps the profile's value.
            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

            }
        });

        // Besides filling the country list, this callback resolves the stored place into country
        // and provincia.
        mobapi.Places(new ApiArrayCallback<Place>() {
            @Override
            public void onApiResponse(ArrayList<Place> response) {
                Places = response;
                Paises = new ArrayList<String>();
                Iterator<Place> itr = response.iterator();
                while (itr.hasNext()) {
                    Place element = itr.next();
                    Paises.add(element.name);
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
                        if (hasFocus) {
                            setOk(v);
                            showCountryDialog();
                        }
                    }
                });

                // A place with a parent is a region. For example, "Madrid" under "España" shows
                // "España" and "Madrid", sets country to the entry in Places named "España", and
                // sets provincia to its child named "Madrid".
                if (profile.place.parent != null) {
                    String region = profile.place.name;
                    String pais = profile.place.parent.name;
                    country_txt.setText(pais);
                    region_txt.setText(region);
                    // Places is filled just above, so the search runs once the list is here.
                    itr = Places.iterator();
                    while (itr.hasNext()) {
                        Place element = itr.next();
                        if (pais.equals(element.name)) {
                            country = element;
                            Provincias = new ArrayList<String>();
                            Iterator<Place> itr2 = country.childs.iterator();
                            while (itr2.hasNext()) {
                                Place el = itr2.next();
                                if (el.name.equals(region)) {
                                    provincia = el;
                                    break;
                                }
                            }
                            // false wires and shows the region field without popping the dialog,
                            // because this is the initial load and not a user choice.
                            setProvincias(false);
                            break;
                        }
                    }
                }
                else {
                    country_txt.setText(profile.place.name);
                    country = profile.place;
                    region_txt.setVisibility(View.GONE);
                }
            }
            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

            }
        });

        btn = (Button)rootView.findViewById(R.id.reg2Btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() checks every @NotEmpty field and then calls exactly one of the two
                // ValidationListener methods below.
                validator.validate();
            }
        });

        // A failure here only leaves the name field unchanged; unlike getUser above, it does not
        // log out.
        try {
            name_txt.setText(userton.getNombre());
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
        }
        // Shows the birthday parsed above in D-M-YYYY form.
        setDate();

        // profile.sex must be a decimal string that is a valid index into sex_options. For
        // example, "1" selects the second entry, and anything else throws here.
        int sex = Integer.parseInt(profile.sex);
        Sex = sex;
        String[] sexos = getResources().getStringArray(R.array.sex_options);
        sex_txt.setText(sexos[sex]);
        // Sent once the form holds the profile's values, even though the two list requests may
        // still be pending.
        EventBus.getDefault().post(new EvHideLoading());

        // When accessibility mode is on, the menu takes focus after a delay, through
        // launchFocusMenu.
        if (activity.getAccesibleOn()) {
            launchFocusMenu();
        }
    }

    private Integer getYear(){
        return getBDPart(0);
    }

    private Integer getMonth(){
        return getBDPart(1);
    }

    private Integer getDay() {
        return getBDPart(2);
    }

    /**
     * Keeps the text before the first space, splits it on '-', and returns index 0 for the year, 1
     * for the month or 2 for the day. For example, "1990-03-07 00:00:00" gives ["1990","03","07"],
     * and part 1 returns 3.
     */
    private Integer getBDPart(int part){
        String[] parts = profile.birthday.split(" ")[0].split("-");
        return Integer.valueOf(parts[part]);
    }

    public void showDateDialog() {
        HideKbd(bday_txt);
        // The picker receives mMonth already zero-based, and the listener's monthOfYear is
        // zero-based too, so it is stored without adjustment.
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mDay = dayOfMonth;
                mMonth = monthOfYear;
                mYear = year;
                setDate();
            }

        }, mYear, mMonth, mDay);
        dpd.getDatePicker().setSpinnersShown(true);
        dpd.show();
    }

    public void showSexDialog() {
        HideKbd(sex_txt);
        String[] sexos = getResources().getStringArray(R.array.sex_options);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.sex_dialog_title));
        builder.setItems(sexos,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] sexos = getResources().getStringArray(R.array.sex_options);
                        // which is the row's position in sex_options, the same index later saved
                        // to profile.sex.
                        Sex = which;
                        sex_txt.setText(sexos[which]);
                    }
                }
        );
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showEduDialog(){
        HideKbd(edu_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.edu_dialog_title));
        // The picked name is matched against Educations by equals, so when two levels share a
        // name, the first one in the list wins.
        builder.setItems(Nivelestudios.toArray(new String[Nivelestudios.size()]),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Iterator<Education> itr = Educations.iterator();
                        String estudios = Nivelestudios.get(which);
                        while (itr.hasNext()) {
                            Education element = itr.next();
                            if (estudios.equals(element.name)){
                                edu = element;
                                edu_txt.setText(element.name);
                                break;
                            }
                        }
                    }
                }
        );
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showCountryDialog(){
        HideKbd(country_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.paises_dialog_title));
        // After the name lookup, setProvincias decides whether the region field is shown and
        // whether the region dialog opens.
        builder.setItems(Paises.toArray(new String[Paises.size()]),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Iterator<Place> itr = Places.iterator();
                        String pais = Paises.get(which);
                        while (itr.hasNext()) {
                            Place element = itr.next();
                            if (pais.equals(element.name)){
                                country = element;
                                country_txt.setText(element.name);
                                // Picking a country shows the region dialog at once when that
                                // country has regions; a region of the previous one is dropped.
                                provincia = null;
                                setProvincias();
                                break;
                            }
                        }
                    }
                }
        );
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showRegionDialog(){
        HideKbd(region_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.provincia_dialog_title));
        // Provincias was built from the current country's childs in setProvincias, so the names
        // here match that country's regions.
        builder.setItems(Provincias.toArray(new String[Provincias.size()]),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Iterator<Place> itr = country.childs.iterator();
                        String prov = Provincias.get(which);
                        while (itr.hasNext()) {
                            Place element = itr.next();
                            if (prov.equals(element.name)){
                                provincia = element;
                                region_txt.setText(element.name);
                                break;
                            }
                        }
                    }
                }
        );
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Used after the user picks a country, so the region dialog opens straight away if the country
     * has regions.
     */
    private void setProvincias(){
        setProvincias(true);
    }

    /**
     * region_txt's visibility is the signal that setProfile and onValidationSucceeded use to
     * decide whether a region is needed. It becomes VISIBLE only when the current country has at
     * least one child, and the listeners are rebuilt on each call.
     */
    private void setProvincias(Boolean launch){
        if (country.childs != null && country.childs.size() > 0) {
            region_txt.setVisibility(View.VISIBLE);
            Provincias = new ArrayList<String>();
            Iterator<Place> itr = country.childs.iterator();
            while (itr.hasNext()){
                Place element = itr.next();
                Provincias.add(element.name);
            }
            region_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setOk(v);
                        showRegionDialog();
                    }
                }
            });
            region_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRegionDialog();
                }
            });
            if (launch){
                showRegionDialog();
            }
        }
        else {
            // INVISIBLE rather than VISIBLE, so setProfile saves the country itself and no region
            // is required.
            region_txt.setVisibility(View.INVISIBLE);
            if (provContainer != null)
                provContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The display uses day-month-year with a 1-based month and no zero padding. For example, mDay
     * 7, mMonth 2 and mYear 1990 give "7-3-1990".
     */
    public void setDate() {
        String fechaBday = mDay + "-"  + (mMonth + 1) + "-"  + mYear;
        bday_txt.setText(fechaBday);
    }

    private void setProfile(){
        profile.name = name_txt.getText().toString();
        // Stored as year-month-day, for example "1990-3-7". getBDPart reads this back correctly,
        // since it splits on '-' and Integer.valueOf does not need padding.
        profile.birthday = mYear + "-" + (mMonth + 1) + "-" + mDay;
        profile.sex = Integer.toString(Sex);
        // The region is saved only when the region field is visible and a region was picked;
        // otherwise the country is saved.
        if (region_txt.getVisibility() == View.VISIBLE && provincia != null) {
            profile.place = provincia;
        }
        else {
            profile.place = country;
        }
        profile.education = edu;
        try {
            // This updates the profile that userton holds. A failure is only printed, and the
            // network send in onValidationSucceeded still follows.
            userton.setProfile(profile);
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The region requirement is enforced here, after the @NotEmpty checks pass. A visible
        // region field with no pick marks it red and sends nothing.
        if (region_txt.getVisibility() == View.VISIBLE && provincia == null){
            setError(region_txt);
        }
        else {
            setProfile();
            // Declared final so the dialog buttons below can call hideLoading on it. The loading
            // overlay stays up until the user closes one of the alerts.
            final DashboardActivity activity = (DashboardActivity) getActivity();
            activity.showLoading();
            try {
                // If getUid throws, no request is made and EvLogout is posted instead.
                mobapi.Profile(profile, userton.getUid(), new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>() {
                    @Override
                    public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
                        // The page may have been left before the reply: no activity to show it in
                        if (!isAdded()) return;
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
                        // Same detached-page guard as on the success path.
                        if (!isAdded()) return;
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
            } catch (Userton.UsertonException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new EvLogout());
            }
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        Log.d(Alrovio.DEBUG_TAG, "no ok");
        Iterator<ValidationError> it = errors.iterator();
        while (it.hasNext()){
            // Each view that failed validation gets its error icon, error text and red styling.
            setError(it.next().getView());
        }
    }

    /**
     * The view id picks which error icon and text to show. Only RegName sets type 1 and is styled
     * as an EditText; every other id, including unknown ones, keeps type 0 and is styled as a
     * TextView. Because EditText extends TextView, both branches make the same calls.
     */
    public void setError(View v) {
        Integer type = 0;
        switch (v.getId()) {
            case R.id.RegName:
                error_username.setVisibility(View.VISIBLE);
                txt_error_username.setVisibility(View.VISIBLE);
                type = 1;
                break;
            case R.id.RegBday:
                error_bday.setVisibility(View.VISIBLE);
                txt_error_bday.setVisibility(View.VISIBLE);
                break;
            case R.id.RegSex:
                error_sex.setVisibility(View.VISIBLE);
                txt_error_sex.setVisibility(View.VISIBLE);
                break;
            case R.id.RegEducation:
                error_education.setVisibility(View.VISIBLE);
                txt_error_education.setVisibility(View.VISIBLE);
                break;
            case R.id.RegCountry:
                error_country.setVisibility(View.VISIBLE);
                txt_error_country.setVisibility(View.VISIBLE);
                break;
            case R.id.RegRegion:
                error_region.setVisibility(View.VISIBLE);
                txt_error_country.setVisibility(View.VISIBLE);
                break;
        }

        if(type == 1 )
        {
            EditText et = (EditText)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
            et.setTextColor(getResources().getColor(R.color.Rojo));
            et.setHintTextColor(getResources().getColor(R.color.Rojo));
        }
        else if (type == 0)
        {
            TextView et = (TextView)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
            et.setTextColor(getResources().getColor(R.color.Rojo));
            et.setHintTextColor(getResources().getColor(R.color.Rojo));
        }

    }

    /**
     * Mirror of setError. It hides the marks with INVISIBLE, so their layout space is kept, and
     * restores the normal background, the dark grey text and the grey hint.
     */
    public void setOk(View v) {
        Integer type = 0;
        switch (v.getId()) {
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

        if(type == 1 )
        {
            EditText et = (EditText)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
            et.setTextColor(getResources().getColor(R.color.Grisoscuro));
            et.setHintTextColor(getResources().getColor(R.color.Gris));
        }
        else if (type == 0)
        {
            TextView et = (TextView)v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
            et.setTextColor(getResources().getColor(R.color.Grisoscuro));
            et.setHintTextColor(getResources().getColor(R.color.Gris));
        }
    }

    /**
     * The Handler is bound to the calling thread's Looper, so activity.focusMenu runs on that
     * thread, after initialize has returned and waitFocus milliseconds have passed.
     */
    public void launchFocusMenu() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.focusMenu();
            }
        }, waitFocus);
    }
}
