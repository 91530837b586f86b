/*
 * Robolectric tests of the log-in screen. Each test builds LoginActivity through type(), which
 * fills the user and password fields and taps the log-in button, then checks what the screen does
 * with the answer. The screen can open the dashboard, mark empty fields without sending anything,
 * refuse a wrong password, or give up on a server it cannot reach. Where a test needs an account,
 * AppTest.register creates it on the test server before the screen is built; otherwise
 * AppTest.server() is called first.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: log in with nickname or mail and password; empty fields and a wrong password show their errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void logInWithTheMailOpensTheDashboard() throws Exception {
        // The account is registered with a mail, and the log-in below types that mail with the
        // password "secreto" instead of the nickname.
        AppTest.register("carmen", "carmen@correo.es");
        LoginActivity login = type("carmen@correo.es", "secreto");
        // The log-in screen finishing is the sign of success, so the wait comes before following
        // it to the dashboard.
        AppTest.idleUntil("dashboard", login::isFinishing);
        DashboardActivity dash = AppTest.follow(login, DashboardActivity.class);
        // The header shows the nickname even though the mail was typed, so the server answered
        // with the account behind that mail.
        AppTest.idleUntil("user in the menu header", () -> "carmen".contentEquals(
                ((TextView) dash.findViewById(R.id.prof_nickname)).getText()));
        // With the nickname: AppTest.logIn, used by the other jobs' tests
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        // The server is started even though nothing is expected to reach it.
        AppTest.server();
        LoginActivity login = type("", "");
        assertEquals(View.VISIBLE, login.findViewById(R.id.error_login_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.error_login_password).getVisibility());
        assertEquals(login.getString(R.string.Login_Error), ((TextView) login.findViewById(R.id.textErrorLogin)).getText().toString());
        // The loading view never shows, which is the test's evidence that no request was started.
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());

        // Typing clears the field's mark
        ((EditText) login.findViewById(R.id.username)).setText("a");
        // The mark becomes INVISIBLE, not GONE, as soon as the field gets text.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.error_login_username).getVisibility());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheScreenStays() throws Exception {
        AppTest.register("ramon", "ramon@correo.es");
        // "secretO" differs from "secreto" only in the case of its last letter, so the password
        // check tells case apart.
        LoginActivity login = type("ramon", "secretO");
        // The loading view going back to GONE marks that the refusal has arrived.
        AppTest.idleUntil("refused", () -> login.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.textErrorLogin).getVisibility());
        assertFalse(login.isFinishing());
        // Nothing was started, so the screen stays put.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerEndsTheWaitWithTheLoginError() {
        AppTest.server();
        // The server is started first, then the app is pointed at port 1 on the loopback address,
        // where the connection fails.
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        LoginActivity login = type("ramon", "secreto");
        AppTest.idleUntil("failed", () -> login.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.textErrorLogin).getVisibility());
    }

    static LoginActivity type(String user, String password) {
        // setup() runs the activity's lifecycle up to resumed, so its views and listeners exist
        // before they are typed into.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }
}
