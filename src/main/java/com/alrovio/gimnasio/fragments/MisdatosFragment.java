/*
 * Shows the user's current mail and nickname in an editable form, checks edited values with the
 * server and sends the changes as one account update. onAttach injects userton, mobapi and review.
 * onCreateView then binds the views and calls initialize, which fills the fields and wires the
 * listeners. When the mail or nickname field loses focus, its new value is checked with the server
 * and stored in the shared account object. setError and setOk switch each field between a red
 * error look and the normal look. The submit button runs the Saripaar validator;
 * onValidationSucceeded posts the changes and, on a reply, stores the new values in userton and
 * shows a dialog.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Account;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Usercredential;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as its own validator's listener, so each validate() call ends in
 * onValidationSucceeded or onValidationFailed. The rules come from the NotEmpty and Email
 * annotations on the bound fields.
 */
public class MisdatosFragment extends AlrovioFragment implements Validator.ValidationListener
{
    /**
     * Filled by app.inject in onAttach, so this and the two injected fields below are null before
     * the fragment is attached.
     */
    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;
    @Inject
    ReviewData review;

    /**
     * Set by a cast in onCreateView, so the host must be a DashboardActivity. setError and
     * initialize read its accessibility flag.
     */
    DashboardActivity activity;

    @BindView(R.id.reg1Btn)
    Button btn;

    /**
     * NotEmpty on this field and on both password fields means validation fails whenever any of
     * them is blank.
     */
    @BindView(R.id.reg_nickname)
    @NotEmpty
    EditText nickname;

    /**
     * Must be non-empty and also pass the mail-format check.
     */
    @Email
    @NotEmpty
    @BindView(R.id.Reg_email)
    EditText email;

    @BindView(R.id.reg_password)
    @NotEmpty
    EditText password;


    @BindView(R.id.reg_password2)
    @NotEmpty
    EditText password2;

    /**
     * The visibility of this icon and of error_nickname also acts as state: onValidationSucceeded
     * refuses to send while either is VISIBLE.
     */
    @BindView(R.id.error_email)
    ImageView error_email;

    @BindView(R.id.error_nickname)
    ImageView error_nickname;

    @BindView(R.id.error_password)
    ImageView error_password;

    /**
     * The three text views hold the message that setError writes, with a longer content
     * description for screen readers.
     */
    @BindView(R.id.textErrorEmail)
    TextView textErrorEmail;

    @BindView(R.id.textErrorNickname)
    TextView textErrorNickname;

    @BindView(R.id.textErrorPassword)
    TextView textErrorPassword;

    /**
     * Kept from onCreateView so initialize can look up views in it.
     */
    private View rootView;

    AlertDialog mDialog;
    private TextView PopUpTitle;
    /**
     * Built in onCreateView after binding, so it sees the annotated views already set.
     */
    private Validator validator;
    TextView alertText;

    /**
     * Pending changes. A null field means "unchanged" and is not applied to userton after the
     * reply. It is created fresh in initialize and shared by the listeners, onValidationSucceeded
     * and its callback.
     */
    private Account account;


    /**
     * Binding must come before the validator is created, and activity must be set before
     * initialize, which reads its accessibility flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_misdatos, container, false);
        ButterKnife.bind(this, rootView);
        validator = new Validator(this);
        validator.setValidationListener(this);
        activity = (DashboardActivity) getActivity();
        activity.setTitulo("Mis datos");
        initialize();

        return rootView;
    }

    private void initialize()
    {
        // Reads the account straight from userton rather than through getMail and getUsername, so
        // no UsertonException can occur here.
        email.setText(userton.userAPI.account.mail);
        nickname.setText(userton.userAPI.account.nickname);

        account = new Account();

        /* *********************** EMAIL **************************** */
        email.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {

                // The check runs only when focus leaves the field, not while typing.
                if (!hasFocus)
                {
                    String em = email.getText().toString();
                    try
                    {
                        // An unchanged address skips the request and drops an earlier edit and its
                        // mark; if userton cannot supply the mail a logout is posted but the check
                        // still continues.
                        if (em.equals(userton.getMail()))
                        {
                            account.mail = null;
                            setOk(email);
                            return;
                        }
                    }
                    catch (Userton.UsertonException e)
                    {
                        EventBus.getDefault().post(new EvLogout());
                        e.printStackTrace();
                    }
                    // Recorded before the server replies; a reply that marks the field as an error
                    // keeps the submit from sending it.
                    account.mail = em;
                    // Asks the server about the mail address, using the type "mail".
                    Usercredential uc = new Usercredential();
                    uc.type = "mail";
                    uc.credential = em;
                    // The reply arrives asynchronously and may come after the fragment has been
                    // detached, hence the isAdded checks.
                    mobapi.UserCredential(uc, new ApiCallback<Error>()
                    {
                        @Override
                        public void onApiResponse(Error response)
                        {
                            // Only errorCode "00" clears the mark; any other code in a normal
                            // reply marks the field.
                            if (response.errorCode.equals("00"))
                            {
                                setOk(email);
                            }
                            else if (isAdded())
                            {
                                // Like setOk, nothing to mark once the page is left
                                setError(email, getActivity().getString(R.string.reg_error_email_usado));
                            }
                        }

                        @Override
                        public void onApiError(Error error)
                        {
                            Log.d(Alrovio.DEBUG_TAG, error.error);
                            // On the error path only code "31" marks the field. Any other failure
                            // leaves it unmarked even though account.mail already holds the new
                            // value.
                            if (error.errorCode.equals("31") && isAdded())
                            {
                                setError(email, getActivity().getString(R.string.reg_error_email_usado));
                            }
                        }
                    });
                }
            }
        });

        /* **************** NICKNAME ************************** */
        nickname.addTextChangedListener(new TextWatcher()
        {

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Typing hides the nickname mark at once, so it stops blocking the submit until
                // the next focus-loss check sets it again.
                setOk(nickname);

            }

            public void afterTextChanged(Editable s)
            {
            }
        });

        nickname.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    String nn = nickname.getText().toString();
                    try
                    {
                        // An unchanged nickname skips the request and drops an earlier edit, as
                        // for the email (typing already cleared its mark).
                        if (nn.equals(userton.getUsername()))
                        {
                            account.nickname = null;
                            return;
                        }
                    }
                    catch (Userton.UsertonException e)
                    {
                        EventBus.getDefault().post(new EvLogout());
                        e.printStackTrace();
                    }
                    // Stored before the reply, as with the mail; a reply marking the field is what
                    // keeps it from being sent.
                    account.nickname = nn;
                    Usercredential uc = new Usercredential();
                    // Same request as for the mail, with the type "nickname".
                    uc.type = "nickname";
                    uc.credential = nn;

                    mobapi.UserCredential(uc, new ApiCallback<Error>()
                    {
                        @Override
                        public void onApiResponse(Error response)
                        {
                            if (response.errorCode.equals("00"))
                            {
                                setOk(nickname);
                            }
                            else if (isAdded())
                            {
                                // Marks the field unless the reply's code is "00".
                                setError(nickname, getActivity().getString(R.string.reg_error_nickname_usado));
                            }
                        }

                        @Override
                        public void onApiError(Error error)
                        {
                            Log.d(Alrovio.DEBUG_TAG, error.error);
                            if (error.errorCode.equals("31") && isAdded())
                            {
                                setError(nickname, getActivity().getString(R.string.reg_error_nickname_usado));
                            }
                        }
                    });

                }
            }
        });

        password.addTextChangedListener(new TextWatcher()
        {

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Any edit clears the shared password icon and text.
                setOk(password);

            }

            public void afterTextChanged(Editable s)
            {
            }
        });

        password2.addTextChangedListener(new TextWatcher()
        {

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Clears the shared password icon and text, which setError also uses for the
                // second field.
                setOk(password);

            }

            public void afterTextChanged(Editable s)
            {
            }
        });

        btn = (Button) rootView.findViewById(R.id.reg1Btn);
        btn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                // Runs the annotation rules and calls back onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
            }
        });

        // Posted on the default EventBus once the form is filled and wired.
        EventBus.getDefault().post(new EvHideLoading());

        // With accessibility on, focus is moved to the activity's menu after a delay.
        if (activity.getAccesibleOn())
        {
            launchFocusMenu();
        }
    }

    /**
     * Injection happens here, before onCreateView runs, so the injected fields are ready when
     * initialize reads them. app.inject sets userton, mobapi and review, then the AlrovioFragment
     * members.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Alrovio app = (Alrovio) activity.getApplication();
        app.inject(this);
    }

    @Override
    public void onValidationSucceeded()
    {
        // A mail or nickname the server reported as taken is not sent
        if (error_email.getVisibility() == View.VISIBLE || error_nickname.getVisibility() == View.VISIBLE)
            return;
        try
        {
            // An empty password means "keep the current one". A filled one is sent only if both
            // fields match; otherwise the second field is marked with last=true and nothing is
            // sent.
            if (!password.getText().toString().equals(""))
            {
                if (!password.getText().toString().equals(password2.getText().toString()))
                {
                    setError(password2, getActivity().getString(R.string.reg_error_pass_nocoincide), true);
                    return;
                }
                else
                {
                    account.password = password.getText().toString();
                }
            }

            // Compares with userton again, so an edit whose focus-loss check never ran is still
            // sent. An equal value leaves account.mail as the listener left it.
            if (!userton.getMail().equals(email.getText().toString()))
                account.mail = email.getText().toString();

            if (!userton.getUsername().equals(nickname.getText().toString()))
                account.nickname = nickname.getText().toString();

        }
        catch (Userton.UsertonException e)
        {
            e.printStackTrace();
        }

        // The -1 start is always either replaced by the real uid or followed by a return.
        int uid = -1;
        try
        {
            uid = userton.getUid();
        }
        catch (Userton.UsertonException e)
        {
            e.printStackTrace();
            EventBus.getDefault().post(new EvLogout());
            return;
        }

        DashboardActivity activity = (DashboardActivity) getActivity();
        // Each callback below calls hideLoading, so the indicator goes away on a reply or on an
        // error. This local activity is the one the callbacks use.
        activity.showLoading();

        mobapi.Account(account, uid, new ApiCallback<Error>()
        {
            @Override
            public void onApiResponse(Error response)
            {
                activity.hideLoading();

                // Only fields that were sent are written to userton. For example, a new nickname
                // with an empty password updates only the username.
                if (account.nickname != null)
                {
                    userton.setUsername(account.nickname);
                }
                if (account.mail != null)
                {
                    userton.setMail(account.mail);
                }
                if (account.password != null)
                {
                    userton.setPassword(account.password, true);
                }

                // The page may have been left before the reply: no activity to show it in
                if (isAdded())
                {
                    ubAlert(getActivity().getString(R.string.alert_datos), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id)
                        {
                            dialog.cancel();
                        }
                    });
                }
            }

            @Override
            public void onApiError(Error error)
            {
                // Logs both the code and the message.
                Log.d(Alrovio.DEBUG_TAG, error.errorCode);
                Log.d(Alrovio.DEBUG_TAG, error.error);
                activity.hideLoading();
                if (isAdded())
                    ubAlert(getActivity().getString(R.string.alert_datos_error), null);
            }
        });
    }

    /**
     * Only the password fields are marked here; the list of errors is just logged.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors)
    {
        Log.d(Alrovio.DEBUG_TAG, errors.toString());
        if (password.getText().toString().equals(""))
        {
            setError(password, getActivity().getString(R.string.reg_error_pass_empty), true);
        }

        // An empty second field is reported on the first field's view, whose icon and text both
        // fields share.
        if (password2.getText().toString().equals(""))
        {
            setError(password, getActivity().getString(R.string.reg_error_pass_empty), true);
        }

        if (!password.getText().toString().equals("") && !password.getText().toString().equals(""))
        {
            // When the passwords differ, both fields are marked, but only the second call passes
            // last=true, so accessibility focus moves only once.
            if (!password.getText().toString().equals(password2.getText().toString()))
            {
                setError(password, getActivity().getString(R.string.reg_error_pass_nocoincide));
                setError(password2, getActivity().getString(R.string.reg_error_pass_nocoincide), true);
                return;
            }
        }
    }

    /**
     * Marks the field with an empty message.
     */
    public void setError(View v)
    {
        setError(v, "");
    }

    /**
     * Uses last=false, which never moves accessibility focus.
     */
    public void setError(View v, String txt)
    {
        setError(v, txt, false);
    }

    /**
     * last=true is passed only by the final mark of a check, so with accessibility on, focus lands
     * on that mark's error text.
     */
    public void setError(View v, String txt, Boolean last)
    {
        final int LeftIcon;
        TextView tv = null;
        // Maps the field's id to its error icon and text. Both password ids share one pair; any
        // other id gets no icon and no text view.
        switch (v.getId())
        {
            case R.id.reg_nickname:
                LeftIcon = R.drawable.icn_user_error;
                error_nickname.setVisibility(View.VISIBLE);
                textErrorNickname.setVisibility(View.VISIBLE);
                tv = textErrorNickname;
                break;
            case R.id.reg_password:
            case R.id.reg_password2:
                LeftIcon = R.drawable.icn_pass_error;
                error_password.setVisibility(View.VISIBLE);
                textErrorPassword.setVisibility(View.VISIBLE);
                tv = textErrorPassword;
                break;
            case R.id.Reg_email:
                LeftIcon = R.drawable.icn_mail_error;
                error_email.setVisibility(View.VISIBLE);
                textErrorEmail.setVisibility(View.VISIBLE);
                tv = textErrorEmail;
                break;
            default:
                LeftIcon = 0;
                break;
        }
        if (v instanceof EditText)
        {
            EditText et = (EditText) v;
            // The error look: rounded error background, red text and hint, and the field's error
            // icon on the left.
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
            et.setTextColor(getResources().getColor(R.color.Rojo));
            et.setHintTextColor(getResources().getColor(R.color.Rojo));
            et.setCompoundDrawablesWithIntrinsicBounds(LeftIcon, 0, 0, 0);
            // Screen readers announce the accessibility prefix followed by the message, while the
            // visible text shows only the message.
            String txtDesc = getString(R.string.accessibility_account_error) + " " + txt;
            tv.setText(txt);
            tv.setContentDescription(txtDesc);

            // Hides the keyboard for this field's window.
            HideKbd(v);
            if (activity.getAccesibleOn() && last)
            {
                ubFocus(tv);
            }

        }
    }

    /**
     * Reverses setError for one field. It returns when the fragment is detached, because
     * getResources below would throw then.
     */
    public void setOk(View v)
    {

        if (!isAdded())
            return;

        final int LeftIcon;
        // There is no case for reg_password2, so that field only gets its normal look back, with
        // no icon.
        switch (v.getId())
        {

            case R.id.reg_nickname:
                LeftIcon = R.drawable.icn_user;
                // INVISIBLE keeps the layout space. Visibility is also what onValidationSucceeded
                // checks before sending.
                error_nickname.setVisibility(View.INVISIBLE);
                textErrorNickname.setVisibility(View.INVISIBLE);
                break;
            case R.id.reg_password:
                LeftIcon = R.drawable.icn_pass;
                error_password.setVisibility(View.INVISIBLE);
                textErrorPassword.setVisibility(View.INVISIBLE);
                break;
            case R.id.Reg_email:
                LeftIcon = R.drawable.icn_mail;
                error_email.setVisibility(View.INVISIBLE);
                textErrorEmail.setVisibility(View.INVISIBLE);

                break;
            default:
                LeftIcon = 0;
                break;
        }
        if (v instanceof EditText)
        {
            EditText et = (EditText) v;
            et.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
            et.setTextColor(getResources().getColor(R.color.Grisoscuro));
            et.setHintTextColor(getResources().getColor(R.color.Gris));
            et.setCompoundDrawablesWithIntrinsicBounds(LeftIcon, 0, 0, 0);
        }
    }

    public void launchFocusMenu()
    {

        // The Handler posts on the current thread's looper; initialize runs on the main thread.
        // The menu gets focus after waitFocus milliseconds.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                activity.focusMenu();
            }
        }, waitFocus);

    }

    /**
     * The one-argument form always hides the keyboard.
     */
    @Override
    public void HideKbd(View v)
    {
        HideKbd(v, true);
    }

    /**
     * status true hides the keyboard for v's window; false toggles it with SHOW_FORCED.
     * getActivity must be non-null here.
     */
    public void HideKbd(View v, Boolean status)
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (status)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        else
            imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
}
