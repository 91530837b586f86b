/*
 * Login screen that signs a user in either with a typed username and password or with a Facebook
 * account. The form path validates the fields in login and passes them to loadUser. The Facebook
 * path runs onSessionStateChange, which asks the app's API whether the Facebook id is already
 * linked and, if so, calls loadUser with the returned mail and password. userLoaded handles the
 * outcome of a load: on success it stores the user, links any pending Facebook account and opens
 * the dashboard. The Facebook user held in userton carries an unlinked account from the session
 * callback to the next successful form login.
 */
package com.alrovio.gimnasio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.data.api.models.Useroauth;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AlrovioActivity {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.textErrorLogin)
    TextView errores;
    @BindView(R.id.error_login_username)
    ImageView username_error;
    @BindView(R.id.error_login_password)
    ImageView password_error;
    @BindView(R.id.Login_fb_btn)
    LoginButton authButton;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.Login_Title)
    TextView Login_Title;
    @BindView(R.id.Login_Title2)
    TextView Login_Title2;
    @BindView(R.id.pagina_login)
    RelativeLayout pagina_login;


    /**
     * Filled by LoginActivity$$InjectAdapter. initialize reads userton straight away, so injection
     * has to have happened by then.
     */
    @Inject Navigator capitan;
    @Inject Userton userton;
    @Inject Mobapi mobapi;
    /**
     * Created in initialize and injected through the application. onDestroy flushes it.
     */
    public Analytic analytic;
    private UiLifecycleHelper uiHelper;

    /**
     * Keeps the Facebook session whose account check failed while the screen is in linking mode.
     */
    Session ses_=null;
    /** The title's top margin from the layout; accessibility doubles it once. */
    private Integer titleMargin = null;

    /**
     * Handed to UiLifecycleHelper, which reports Facebook session changes through it to
     * onSessionStateChange.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state,
                         Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must be created and given onCreate before initialize. Every lifecycle method
        // below forwards to it so the Facebook SDK can track the session.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {

        // finish() only schedules the close. The rest of initialize still runs, so the views are
        // bound either way.
        if (userton.isLogued()) {
            Intent mainIntent = new Intent(LoginActivity.this, DashboardActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }

        Alrovio app = (Alrovio)getApplication();

        analytic = new Analytic(LoginActivity.this);
        // The instance is built here rather than injected, so the application injects its fields
        // by hand.
        app.inject(analytic);

        // setContentView must come before ButterKnife.bind, and bind must come before any view
        // field is touched below.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        username.setSelected(false);
        // Asks Facebook for email and birthday. The email is later sent in the check and link
        // requests.
        authButton.setReadPermissions(Arrays.asList("email", "user_birthday"));
        authButton.setText(getString(R.string.com_facebook_loginview_log_in_button));

        username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in a field that was marked empty restores its normal look. When no error
                // icon shows, nothing changes on the keystroke.
                if (username_error.getVisibility() == View.VISIBLE) {
                    username.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));

                    username_error.setVisibility(username_error.INVISIBLE);
                    username.setTextColor(getResources().getColor(R.color.Grisoscuro));
                    username.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_user, 0, 0, 0);
                    username.setHintTextColor(getResources().getColor(R.color.Gris));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Same reset for the password field, keyed on its own error icon.
              if(password_error.getVisibility()==View.VISIBLE)
                {
                    password.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));

                    password_error.setVisibility(password_error.INVISIBLE);
                    password.setTextColor(getResources().getColor(R.color.Grisoscuro));

                    password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_pass,0, 0, 0);
                    password.setHintTextColor(getResources().getColor(R.color.Gris));
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }



            @Override
            public void afterTextChanged(Editable s) {
            }


        });

        password.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both Done and Next on the password keyboard submit the form. Returning false
                // leaves the key to its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {

                    login (password);
                }
                return false;
            }
        });

        // Prefill needs both extras. If only one is present, neither field is filled.
        if(intent.getStringExtra("username")!=null && intent.getStringExtra("password")!=null){
            username.setText( intent.getStringExtra("username"));
            password.setText(intent.getStringExtra("password"));
        }
        // With accessibility on, the layout is adapted and focus goes to the page. Otherwise the
        // username gets focus and the keyboard is hidden, and any error from hiding it is only
        // printed.
        if (getAccesibleOn()) {
            initAccessibility();
            launchInitialFocus();
        } else {
            username.requestFocus();
            rescaleRelativePage(pagina_login);
            try {
                Utils.hideSoftKeyboard(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void goRegister(View v) {
        Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(i);
    }

    public void goRemember(View v) {
        Intent i = new Intent(getApplicationContext(), RemembermeActivity.class);
        startActivity(i);
    }

    public void login (View v) {
        // Offline, only the network message is shown and the form is left as it is.
        if (!mobapi.isOnline()) {
            showNetworkError();
        }
        else {
            // The spinner shown here is hidden again on a validation failure below or in
            // userLoaded.
            loading.setVisibility(View.VISIBLE);
            errores.setVisibility(errores.INVISIBLE);

            try {
                Utils.hideSoftKeyboard(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        /* CHEQUEAR FORMULARIO */
            boolean formOk = true;

            // Both fields are checked independently, so both can be marked at once. Only an empty
            // string fails, so a value of spaces passes.
            if (username.getText().toString().equals("")) {
                formOk = false;
                username.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
                username.setTextColor(getResources().getColor(R.color.Rojo));
                username.setHintTextColor(getResources().getColor(R.color.Rojo));
                username.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_user_error, 0, 0, 0);
                username_error.setVisibility(username_error.VISIBLE);
            }

            if (password.getText().toString().equals("")) {
                formOk = false;
                password.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
                password.setTextColor(getResources().getColor(R.color.Rojo));
                password.setHintTextColor(getResources().getColor(R.color.Rojo));
                password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_pass_error, 0, 0, 0);
                password_error.setVisibility(password_error.VISIBLE);
            }

            // Typed values reach loadUser with true only when both checks pass. The Facebook path
            // calls it with false.
            if (!formOk) {
                loading.setVisibility(View.GONE);
                errores.setText(R.string.Login_Error);
                errores.setVisibility(errores.VISIBLE);

                // Passes the error text to accessibleFocus, so the failure message is the
                // accessibility target.
                accessibleFocus(errores);

            } else {

            /* CARGAR USUARIO */
                loadUser(username.getText().toString(), password.getText().toString(), true);
            }
        }
    }

    @Override
    public void userLoaded(Boolean loaded, User u) {
        // The base handling runs first, then the spinner is hidden whatever the result.
        super.userLoaded(loaded, u);
        loading.setVisibility(View.GONE);

        if (loaded) {
            // On success the activity stops receiving EventBus events before it is finished.
            EventBus.getDefault().unregister(this);
            capitan.reset();
            userton.setUser(u);

            analytic.app_in("Login");

            // Any active Facebook session is closed and its token cleared, so the next visit to
            // this screen starts without one.
            Session s = Session.getActiveSession();
            if(s!=null){
                s.closeAndClearTokenInformation();
            }

            // A Facebook user left behind by a failed check in onSessionStateChange is linked to
            // the account that just logged in. A save request carries the new user's uid, the
            // Facebook id and its email.
            if (userton.getFBuser() != null) {

                final GraphUser FbUser = userton.getFBuser();
                final Useroauth data = new Useroauth();

                data.type = "save";
                data.provider = "Facebook";
                // uid must be numeric text. Otherwise parseInt throws NumberFormatException and
                // the dashboard is not opened.
                data.users_uid = Integer.parseInt(u.uid);
                data.id_provider = FbUser.getId();
                data.mail = (String) FbUser.getProperty("email");

                // Cleared before the request, so the link is tried once whatever the API answers.
                // Either outcome is only logged.
                userton.setFBuser(null);
                mobapi.UserOauth(data, new ApiCallback<Useroauth>() {
                    @Override
                    public void onApiResponse(Useroauth response) {
                        Utils.Logd("usuario vinculado con cuenta de facebook OK");
                    }

                    @Override
                    public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                        Utils.Logd("cuenta de facebook NO vinculada con usuario");
                    }

                });
            }

            // NEW_TASK with CLEAR_TOP drops this screen from the back stack. The extra first=true
            // is set only on this path, not on the already-logged-in redirects.
            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle b = new Bundle();
            b.putBoolean("first", true);
            intent.putExtras(b);

            startActivity(intent);
            finish();
        }

        else {

            // On failure the error text is shown and both fields are tilted. The field styles are
            // not switched to the error look.
            analytic.app_in("LoginFailed");

            errores.setText(R.string.Login_Error);
            errores.setVisibility(errores.VISIBLE);

            tilt(username);
            tilt(password);
        }
    }

    private void onSessionStateChange(final Session session, SessionState state, Exception exception) {

        // An opened session triggers a Graph me request, and a closed one restores the normal
        // titles. Other states do nothing.
        if (state.isOpened()) {
            Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser graphUser, Response response) {
                    // A null Graph user does nothing. Otherwise the Facebook user is kept in
                    // userton, and a check request asks whether its id is already linked.
                    if (graphUser != null) {
                        userton.setFBuser(graphUser);

                        final Useroauth data = new Useroauth();
                        data.type = "check";
                        data.provider = "Facebook";
                        data.id_provider = graphUser.getId();
                        data.mail = (String) graphUser.getProperty("email");

                        mobapi.UserOauth(data, new ApiCallback<Useroauth>() {
                            @Override
                            public void onApiResponse(Useroauth response) {
                                // A reply with an email means the account is linked. The pending
                                // Facebook user is dropped, the session closed, and the returned
                                // mail and password are loaded with false. A reply without email
                                // changes nothing.
                                if (response.mail != null) {
                                    userton.setFBuser(null);
                                    session.closeAndClearTokenInformation();
                                    loadUser(response.mail, response.password, false);
                                }
                            }

                            @Override
                            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

                                // An error is treated as not yet linked. The session is kept and
                                // the screen switches to linking mode: the login button is
                                // relabelled and the Facebook button hidden. The next successful
                                // form login then links the stored Facebook user in userLoaded.
                                ses_=session;

                                final TextView title = (TextView) findViewById(R.id.Login_Title);
                                final TextView title2 = (TextView) findViewById(R.id.Login_Title2);
                                Button logBtn=(Button) findViewById(R.id.loginBtn);

                                logBtn.setText(getResources().getString(R.string.Login_vincluar_btn));

                                authButton.setVisibility(View.GONE);
                                title.setText(getResources().getString(R.string.Login_title_fb_vincular));
                                title2.setText(getResources().getString(R.string.Login_vincular_facebook));

                                title2.setTextAppearance(getBaseContext(), R.style.Text300);
                                title2.setTextColor(getResources().getColor(R.color.Grisoscuro));
                                // 18 is in dip, so the size follows screen density and not the
                                // user's font scale.
                                title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

                            }
                        });

                    }
                }
            });
            request.executeAsync();
        }
        else if (state.isClosed()) {
            // Restores the default titles and the orange Text500 style that linking mode replaced.
            final TextView title = (TextView) findViewById(R.id.Login_Title);
            final TextView title2 = (TextView) findViewById(R.id.Login_Title2);

            Log.d(Alrovio.DEBUG_TAG, session.toString());

            title.setText(getResources().getString(R.string.Login_title));
            title2.setText(getResources().getString(R.string.Login_title2));

            title2.setTextAppearance(getBaseContext(), R.style.Text500);
            title2.setTextColor(getResources().getColor(R.color.Naranja));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, not only on create, so a user stored while this screen was
        // paused is sent on to the dashboard. As in initialize, the method continues after
        // finish().
        if (userton.isLogued()) {
            Intent mainIntent = new Intent(LoginActivity.this, DashboardActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }

        uiHelper.onResume();

        // initAccessibility runs on each resume as well. The cached titleMargin keeps the title
        // margin from growing on each run.
        if (getAccesibleOn()) {
            initAccessibility();
        } else {
            username.requestFocus();
            try {
                Utils.hideSoftKeyboard(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accessible layout: hides the Facebook button and the second title, and moves the main title
     * down to twice its layout margin.
     */
    private void initAccessibility() {

        username.setSelected(false);
        username.clearFocus();

        rescaleRelativePage(pagina_login);

        authButton.setVisibility(View.GONE);
        Login_Title2.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams title_params = (RelativeLayout.LayoutParams) Login_Title.getLayoutParams();
        // The layout margin is captured once, so repeated calls from initialize and onResume keep
        // it doubled. A layout margin of 20 stays at 40 instead of becoming 80 and then 160.
        if (titleMargin == null) titleMargin = title_params.topMargin;
        title_params.topMargin = titleMargin*2;
        Login_Title.setLayoutParams(title_params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        // Analytics are flushed before the activity is torn down and the helper released.
        analytic.flush();
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void initialFocus() {
        // The login page gets accessibility focus before the base class runs its own initial focus
        // handling.
        accessibleFocus(pagina_login);
        super.initialFocus();
    }
}
