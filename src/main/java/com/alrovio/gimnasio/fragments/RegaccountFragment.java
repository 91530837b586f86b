/*
 * Runs the account step of registration inside a RegisterActivity: it collects email, nickname and
 * password, checks the email and nickname with the server through Mobapi.UserCredential, and then
 * lets the Saripaar validator check that fields are filled and that the email is well formed. The
 * server result is not kept in a flag; it lives in the visibility of the error_email and
 * error_nickname icons, which checkError reads before onValidationSucceeded saves the account into
 * Userton and moves on through the delegate or an EvRegAccount event. Without accessibility mode
 * the server checks run when a field loses focus; with it they run as a chain when the button is
 * pressed. A Facebook session opened through UiLifecycleHelper loads the Graph user and checks it
 * with Mobapi.UserOauth, which either logs in or posts EvFbLogin and rebuilds the form with the
 * email filled in. onAttach must inject userton and mobapi before onCreateView runs initialize,
 * which uses both.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Account;
import com.alrovio.gimnasio.data.api.models.Usercredential;
import com.alrovio.gimnasio.data.api.models.Useroauth;
import com.alrovio.gimnasio.event.EvFbLogin;
import com.alrovio.gimnasio.event.EvRegAccount;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.interfaces.ViewPagerController;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RegaccountFragment extends AlrovioFragment implements Validator.ValidationListener {

	// -----------------------------------------------------------------------------------
	// Variables de navegación
	// -----------------------------------------------------------------------------------
	
	public ViewPagerController delegate = null;
	/**
	 * When true, initialize and onResume call initAccesibility, which hides the Facebook button
	 * and its title.
	 */
	public Boolean accessibility = false;
	public Boolean focusMenu = false;

	// -----------------------------------------------------------------------------------
	// Variables y referencias a componentes y objetos
	// -----------------------------------------------------------------------------------

	private View rootView;
	/**
	 * Set in onAttach; every later call to it relies on the host being a RegisterActivity.
	 */
	private RegisterActivity activity;
	@Inject Userton userton;
	@Inject Mobapi mobapi;
	private Validator validator;
	/**
	 * Created in initialize. The focus listeners fill it one field at a time, and setAccount
	 * overwrites all three fields before it is stored in Userton.
	 */
	private Account account;
	private com.alrovio.gimnasio.data.api.models.Error response;
	private String userEmail;
	private Alrovio alrovio;

    private Boolean mailOk;
	/**
	 * Created in onCreate with the session callback; onResume, onPause, onDestroy and
	 * onSaveInstanceState all forward to it, so they depend on onCreate having run.
	 */
	private UiLifecycleHelper uiHelper;

	// -----------------------------------------------------------------------------------
	// Views
	// -----------------------------------------------------------------------------------

    @BindView(R.id.reg1Page) RelativeLayout page;
    @BindView(R.id.error_email) ImageView error_email;
    @BindView(R.id.error_password) ImageView error_password;
    @BindView(R.id.error_nickname) ImageView error_nickname;
    @BindView(R.id.textErrorEmail) TextView textErrorEmail;
    @BindView(R.id.textErrorPassword) TextView textErrorPassword;
    @BindView(R.id.textErrorNickname) TextView textErrorNickname;
    @BindView(R.id.AccountTextErrorGeneral) TextView errorGeneral;

    /**
     * Saripaar reads these annotations: when validate runs, a blank or malformed email, or a blank
     * nickname or password, comes back to onValidationFailed with the view that failed.
     */
    @BindView(R.id.Reg_email) @NotEmpty @Email EditText email;
	@BindView(R.id.reg_nickname) @NotEmpty EditText nickname;
	@BindView(R.id.reg_password) @NotEmpty EditText password;
	@BindView(R.id.reg1Btn) Button btn;
    @BindView(R.id.Reg_fb_btn) LoginButton fbLogin;
    @BindView(R.id.Reg_term2) TextView regterm;
    @BindView(R.id.Reg1_title2) TextView reg1_title2;
    // -----------------------------------------------------------------------------------
	// Lifecycle
	// -----------------------------------------------------------------------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // RegisterActivity.
        this.activity = (RegisterActivity) activity;
        alrovio = (Alrovio) activity.getApplication();
        // Fills userton and mobapi through the inject adapter; this must happen before
        // onCreateView, because initialize reads userton at once.
        alrovio.inject(this);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 

        // callback is a field initializer, so it is already set when onCreate runs.
        uiHelper = new UiLifecycleHelper(getActivity(), callback);
        uiHelper.onCreate(savedInstanceState);
        setFocusMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_registro_account, container, false);
        // Binds the @BindView fields; it must come before the Validator is built and before
        // initialize, since both use these views.
        ButterKnife.bind(this, rootView);

        // The Validator scans this fragment's annotated fields, and its results come back to
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        initialize();

        return rootView;
	}

	public void initialize()
	{
        fbLogin.setText(getString(R.string.com_facebook_loginview_register_button));
        // The email permission is needed so the Graph user carries the "email" property that is
        // read later in initialize and in onSessionStateChange.
        fbLogin.setReadPermissions(Arrays.asList("email","user_birthday"));

        // A Facebook user is stored only by onSessionStateChange, which then calls initialize
        // again when the OAuth check fails. In that case the Facebook button and title are hidden,
        // the email error text is re-anchored below reg1Title to fill the gap, and the email is
        // pre-filled.
        if (userton.getFBuser()!=null){
            GraphUser fbU = userton.getFBuser();
            fbLogin.setVisibility(View.GONE);
            reg1_title2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) textErrorEmail.getLayoutParams();
            p.addRule(RelativeLayout.BELOW, R.id.reg1Title);
            textErrorEmail.setLayoutParams(p);
            email.setText((String)fbU.getProperty("email"));

        }

        // Any change to the text clears the email's error state right away, including the setText
        // calls in initialize and in the focus listener.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setOk(email);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                // On losing focus the typed email is stored in account. Without accessibility mode
                // it is sent at once for a server check; with it, the check waits for the button
                // and focus is handed to the nickname field.
                if(!hasFocus) {

                    String em = email.getText().toString();
                        account.mail = em;
                        Usercredential uc = new Usercredential();
                        uc.type = "mail";
                        uc.credential = em;

                        if (!activity.getAccesibleOn()) {
                            if (mobapi.isOnline()) {
                                mobapi.UserCredential(uc, new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>() {
                                    @Override
                                    public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
                                        // Only errorCode "00" clears the field; any other code in
                                        // a normal response shows reg_error_email_usado. In
                                        // onApiError only code "31" marks the field; other errors
                                        // are just logged and the field is left as it is.
                                        if (response.errorCode.equals("00")) {
                                            setOk(email);
                                        } else {
                                            setError(email, getActivity().getString(R.string.reg_error_email_usado), true);
                                        }
                                    }

                                    @Override
                                    public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                                        Log.d(Alrovio.DEBUG_TAG, error.error);
                                        if (error.errorCode.equals("31")) {
                                            setError(email, getActivity().getString(R.string.reg_error_email_usado), true);
                                        }
                                    }
                                });
                            } else {
                                activity.showNetworkError();
                            }
                        }
                        // Accessibility only: hides the keyboard and sends TYPE_VIEW_FOCUSED from
                        // the nickname field so the screen reader moves on to it.
                        if (activity.getAccesibleOn()) {
                        HideKbd(email);
                        nickname.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                } else {
                    // Focusing a field that shows its error icon wipes its text, and the
                    // TextWatcher then calls setOk, so the error disappears as the user starts
                    // again.
                    if(error_email.getVisibility() == View.VISIBLE) email.setText("");
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    // HideKbd with false toggles the soft keyboard with SHOW_FORCED; it does not
                    // hide it.
                    HideKbd(v, false);
                }
            }
        });

        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setOk(nickname);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Works like the email listener but uses credential type "nickname" and the
                // reg_error_nickname_usado message, and in accessibility mode it hands focus to
                // the password field.
                if(!hasFocus) {
                    String nn = nickname.getText().toString();
                        account.nickname = nn;
                        Usercredential uc = new Usercredential();
                        uc.type = "nickname";
                        uc.credential = nn;
                        if (!activity.getAccesibleOn()) {
                            if (mobapi.isOnline()) {
                                mobapi.UserCredential(uc, new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>() {
                                    @Override
                                    public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
                                        if (response.errorCode.equals("00")) {
                                            setOk(nickname);
                                        } else {
                                            setError(nickname, getActivity().getString(R.string.reg_error_nickname_usado), true);
                                        }
                                    }

                                    @Override
                                    public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                                        Log.d(Alrovio.DEBUG_TAG, error.error);
                                        if (error.errorCode.equals("31")) {
                                            setError(nickname, getActivity().getString(R.string.reg_error_nickname_usado), true);
                                        }
                                    }
                                });
                            } else {
                                activity.showNetworkError();
                            }
                        }
                        if (activity.getAccesibleOn()) {
                            HideKbd(nickname);
                            password.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                } else {
                    if(error_nickname.getVisibility() == View.VISIBLE) nickname.setText("");
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    HideKbd(v, false);
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setOk(password);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The password gets no server check; on blur it is only stored, and the validator
                // later checks it only for being empty.
                if(!hasFocus) {
                        String pw = password.getText().toString();
                        account.password = pw;
                    } else {
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        HideKbd(v, false);
                    }
            }
        });

        if(activity.getAccesibleOn()) {
            // Only the key-up of Enter or Navigate-Next hides the keyboard and consumes the event;
            // key-down and all other keys return false and go on as usual.
            password.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_NAVIGATE_NEXT:
                                HideKbd(view);
                                result = true;
                                break;
                            case KeyEvent.KEYCODE_ENTER:
                                HideKbd(view);
                                result = true;
                                break;
                            default:
                                break;
                        }
                    }
                    return result;
                }
            });
        }

        // Runs after the listeners are registered, but they only fire on later UI events, so
        // account exists before any of them writes to it. A second call to initialize replaces it
        // with an empty Account.
        account = new Account();
        btn = (Button) rootView.findViewById(R.id.reg1Btn);
        // When offline it only shows the network error. Without accessibility mode the server
        // checks already ran on blur, so it validates straight away. With accessibility mode it
        // checks the email, then the nickname, then validates. A blank field skips the server
        // checks that remain, and the validator reports it as empty.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Logd("Pulsado el botón para enviar el formulario");
                if (mobapi.isOnline()) {
                    // The loading indicator is ended by hideLoading in onValidationSucceeded or
                    // onValidationFailed, or in the error branches below.
                    activity.showLoading();
                    if (activity.getAccesibleOn()) {
                        String em = email.getText().toString();
                        if (!em.trim().equals("")) {
                            account.mail = em;
                            Usercredential uc = new Usercredential();
                            uc.type = "mail";
                            uc.credential = em;
                            mobapi.UserCredential(uc, new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>() {
                                @Override
                                public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
                                    if (response.errorCode.equals("00")) {
                                        setOk(email);
                                        String nn = nickname.getText().toString();
                                        if (!nn.trim().equals("")) {
                                            account.nickname = nn;
                                            Usercredential uc = new Usercredential();
                                            uc.type = "nickname";
                                            uc.credential = nn;
                                            mobapi.UserCredential(uc, new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>() {
                                                @Override
                                                public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {
                                                    if (response.errorCode.equals("00")) {
                                                        setOk(nickname);
                                                        // The validator runs whether the nickname is free or
                                                        // taken; if it is taken, the visible error_nickname
                                                        // makes checkError stop onValidationSucceeded from
                                                        // moving on.
                                                        validator.validate();
                                                    } else {
                                                        error_nickname.setVisibility(View.VISIBLE);
                                                        setError(nickname, getActivity().getString(R.string.reg_error_nickname_usado), true);
                                                        validator.validate();
                                                    }

                                                }

                                                @Override
                                                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                                                    Log.d(Alrovio.DEBUG_TAG, error.error);
                                                    if (error.errorCode.equals("31")) {
                                                        error_nickname.setVisibility(View.VISIBLE);
                                                        setError(nickname, getActivity().getString(R.string.reg_error_nickname_usado), true);
                                                        validator.validate();
                                                    } else {
                                                        // Not checked: the wait ends as when offline
                                                        activity.hideLoading();
                                                        activity.showNetworkError();
                                                    }
                                                }
                                            });
                                        } else {
                                            validator.validate();
                                        }
                                    } else {
                                        // A taken email skips the nickname check entirely; the
                                        // visible error_email icon later blocks the move in
                                        // onValidationSucceeded.
                                        error_email.setVisibility(View.VISIBLE);
                                        setError(email, getActivity().getString(R.string.reg_error_email_usado), true);
                                        validator.validate();
                                    }

                                }

                                @Override
                                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                                    Log.d(Alrovio.DEBUG_TAG, error.error);
                                    if (error.errorCode.equals("31")) {
                                        error_email.setVisibility(View.VISIBLE);
                                        setError(email, getActivity().getString(R.string.reg_error_email_usado), true);
                                        validator.validate();
                                    } else {
                                        activity.hideLoading();
                                        activity.showNetworkError();
                                    }
                                }
                            });
                        } else {
                            // A blank email goes straight to the validator, which reports it
                            // through onValidationFailed with reg_error_email_empty.
                            validator.validate();
                        }
                    } else {
                        validator.validate();
                    }

                } else {
                    activity.showNetworkError();
                }
            }


        });

        // Re-applies the accessibility layout, because the earlier Facebook branch and the XML
        // defaults may have left the button visible.
        if(accessibility) initAccesibility();


        regterm.setAccessibilityDelegate(new RegisterAccessibilityDelegate());
	}

    /**
     * Reads all three fields fresh, so text typed without a later blur is still saved. A
     * UsertonException is only printed, and the caller still moves to the next page.
     */
    private void setAccount(){
        account.nickname = nickname.getText().toString();
        account.password = password.getText().toString();
        account.mail = email.getText().toString();
        try {
            userton.setAccount(account);
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValidationSucceeded() {
        activity.hideLoading();
        Log.d(Alrovio.DEBUG_TAG, "form ok");
        // The validator checks only for blank fields and the email format; checkError adds the
        // server result held in the icons. Example: a well-formed email that is already used
        // passes validation, error_email is visible, checkError returns true and the page stays,
        // and in accessibility mode focus moves to the first visible error icon.
        if(!checkError()){
            setAccount();
            // With a delegate the ViewPager moves to page 1; otherwise an EvRegAccount event is
            // posted for whatever listens on the default EventBus.
            if(delegate != null) delegate.goPage(1);
            else EventBus.getDefault().post(new EvRegAccount());
        } else if(activity.getAccesibleOn()){
            if(error_email.getVisibility() == View.VISIBLE) ubFocus(error_email);
            else if(error_nickname.getVisibility() == View.VISIBLE) ubFocus(error_nickname);
            page.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public Boolean checkError(){
        // Only the email and nickname icons count; password errors come only from the validator,
        // which never reaches onValidationSucceeded when it fails.
        if(error_email.getVisibility() == View.VISIBLE) return true;
        else if(error_nickname.getVisibility() == View.VISIBLE) return true;
        return false;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        activity.hideLoading();
        Log.d(Alrovio.DEBUG_TAG, "no ok");
        // Reversing the list makes the validator's first error the one handled last, and only that
        // one gets last=true and so takes accessibility focus. Example: [email, password] becomes
        // [password, email], so the email error is announced.
        Collections.reverse(errors);
        Iterator<ValidationError> it = errors.iterator();
        Boolean last = false;
        while (it.hasNext()) {
            ValidationError er = it.next();
            // last is true only for the final error in the list; with a single error that error is
            // also the final one.
            last = !it.hasNext();
            if(errors.size()==1) last = true;
            Log.d(Alrovio.DEBUG_TAG, er.toString());
            // The cast holds because only the three annotated EditText fields are validated.
            EditText v = (EditText) er.getView();
            String txterr= "";
            switch(v.getId()) {
                case R.id.Reg_email:
                    // Only an empty field gets a message; a non-empty email with a bad format
                    // reaches setError with an empty txterr, so it is shown in red with blank
                    // error text.
                    if (v.getText().toString().equals("")) {
                        txterr = getString(R.string.reg_error_email_empty);
                    }
                    break;
                case R.id.reg_nickname:
                    if (v.getText().toString().equals("")){
                        txterr = getString(R.string.reg_error_nickname_empty);
                    }
                    break;
                case R.id.reg_password:
                        if (v.getText().toString().equals(""))
                            txterr = getString(R.string.reg_error_pass_empty);
                    break;
            }


            setError(er.getView(), txterr, last);
        }
    }
    public void setError(View v) {
        this.setError(v, "", false);
    }
    public void setError(View v, String txt){
        this.setError(v, txt, false);
    }
    /**
     * Works for the three form fields: each one maps to its own error icon, error text and red
     * left drawable.
     */
    public void setError(View v, String txt, Boolean last) {

        int LeftIcon = 0;
        TextView tv = null;
        switch(v.getId()) {
            case R.id.Reg_email:
                LeftIcon = R.drawable.icn_mail_error;
                error_email.setVisibility(View.VISIBLE);
                textErrorEmail.setVisibility(View.VISIBLE);
                tv = textErrorEmail;
                break;
            case R.id.reg_nickname:
                LeftIcon = R.drawable.icn_user_error;
                error_nickname.setVisibility(View.VISIBLE);
                textErrorNickname.setVisibility(View.VISIBLE);
                tv = textErrorNickname;
                break;
            case R.id.reg_password:
                LeftIcon = R.drawable.icn_pass_error;
                error_password.setVisibility(View.VISIBLE);
                textErrorPassword.setVisibility(View.VISIBLE);
                tv = textErrorPassword;
                break;
        }
        if(v instanceof EditText){
            EditText et = (EditText) v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
            et.setTextColor(getResources().getColor(R.color.Rojo));
            et.setHintTextColor(getResources().getColor(R.color.Rojo));
            et.setCompoundDrawablesWithIntrinsicBounds(LeftIcon,0,0,0);
            // The content description puts accessibility_account_error before the message, so the
            // screen reader announces it as an error.
            String txtDesc = getString(R.string.accessibility_account_error) + " " + txt;
            tv.setText(txt);
            tv.setContentDescription(txtDesc);
            HideKbd(v);
            // Only the last error takes focus and sends the window-change event, so one validation
            // pass does not move the screen reader from field to field.
            if(activity.getAccesibleOn() && last) {
                ubFocus(tv);
                page.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            }
        }
    }

    public void setOk(View v){
        // Any field being cleared also hides the general error text.
        errorGeneral.setVisibility(View.INVISIBLE);
        int LeftIcon = 0;
        switch(v.getId()) {
            case R.id.Reg_email:
                LeftIcon = R.drawable.icn_mail;
                error_email.setVisibility(View.INVISIBLE);
                textErrorEmail.setVisibility(View.INVISIBLE);
                break;
            case R.id.reg_nickname:
                LeftIcon = R.drawable.icn_user;
                error_nickname.setVisibility(View.INVISIBLE);
                textErrorNickname.setVisibility(View.INVISIBLE);
                break;
            case R.id.reg_password:
                LeftIcon = R.drawable.icn_pass;
                error_password.setVisibility(View.INVISIBLE);
                textErrorPassword.setVisibility(View.INVISIBLE);
                break;
        }
            if(v instanceof EditText){
                EditText et = (EditText) v;
                et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
                et.setTextColor(getResources().getColor(R.color.Grisoscuro));
                et.setHintTextColor(getResources().getColor(R.color.Gris));
                et.setCompoundDrawablesWithIntrinsicBounds(LeftIcon,0,0,0);
            }
    }

    @Override
    public void onResume() {
        super.onResume();

        // For scenarios where the main activity is launched and user
        // session is not null, the session state change notification
        // may not be triggered. Trigger it if it's open/closed.
        Session session = Session.getActiveSession();
        // A closed session reaches onSessionStateChange but does nothing there, because only an
        // opened state starts the user request.
        if (session != null &&
                (session.isOpened() || session.isClosed()) ) {
            onSessionStateChange(session, session.getState(), null);
        }

        uiHelper.onResume();
        if(accessibility) initAccesibility();
        // Clears any loading indicator still showing from before the fragment was paused.
        activity.hideLoading();


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
        // Asks mobapi to cancel its requests under the Alrovio.DEBUG_TAG tag when the fragment is
        // destroyed.
        mobapi.cancelAll(Alrovio.DEBUG_TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }


    // FBook
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session,
                         SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };


    private void onSessionStateChange(Session session, SessionState state, Exception exception) {

        // Only an opened session triggers the user data request.
        if (state.isOpened()) {
            // Request user data
            Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {


                @Override
                public void onCompleted(GraphUser user, Response response) {
                    // A null user, for example when the Graph request fails, is ignored, and the
                    // form stays as it was.
                    if (user != null) {
                        userton.setFBuser(user);
                        Useroauth data = new Useroauth();
                        data.type = "check";
                        data.provider = "Facebook";
                        data.id_provider = user.getId();
                        data.mail = (String)user.getProperty("email");
                        // On success the activity logs in with the mail and password the server
                        // returns. On error EvFbLogin is posted and initialize runs again, and
                        // this time it finds the stored Facebook user, so it hides the Facebook
                        // button and pre-fills the email.
                        mobapi.UserOauth(data, new ApiCallback<Useroauth>() {
                            @Override
                            public void onApiResponse(Useroauth response) {
                                activity.login(response.mail, response.password);
                            }

                            @Override
                            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                                EventBus.getDefault().post(new EvFbLogin());
                                initialize();
                            }
                        });

                    }
                }
            });
            request.executeAsync();
        }
    }

    /**
     * Only hides the Facebook views; nothing here shows them again.
     */
    public void initAccesibility() {
        fbLogin.setVisibility(View.GONE);
        reg1_title2.setVisibility(View.GONE);
    }

    @Override
    public void initialFocus(){
        // page is null until onCreateView has bound the views.
        if(page != null) ubFocus(page);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onAttach, when activity is still null, which is
        // why that check comes before the accessibility call.
        if(isVisibleToUser && activity != null && activity.getAccesibleOn()){
            initAccesibility();
            initialFocus();
        }
    }

    @Override
    public void HideKbd(View v){
        HideKbd(v, true);
    }

    public void HideKbd(View v, Boolean status){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // true hides the keyboard for the view's window; false toggles it with SHOW_FORCED.
        if(status)  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        else imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Set on regterm; it always returns the default result from super, so events go on as usual.
     */
    class RegisterAccessibilityDelegate extends View.AccessibilityDelegate{

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED){
                List<CharSequence> text = event.getText();
            }

            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }
}
