/*
 * Checks the password-recovery screen that is reached from the log-in button. An empty mail and a
 * mail nobody registered both show the error mark and error text. A registered mail hides the
 * field, turns the button into a "back" button, and a second tap closes the screen.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.activities.RemembermeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: password recovery from the log-in screen; an unknown or empty mail is marked. */
@RunWith(RobolectricTestRunner.class)
public class RememberJobTest {

    @Test
    public void recoveryIsSentOnlyForARegisteredMail() throws Exception {
        // Registers the one mail that recovery should accept.
        AppTest.register("olvido", "olvido@correo.es");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_remember).performClick();
        RemembermeActivity rem = AppTest.follow(login, RemembermeActivity.class);
        EditText mail = (EditText) rem.findViewById(R.id.remembermail);
        Button send = (Button) rem.findViewById(R.id.rememberBtn);

        // The empty string and the unknown mail go through the same path, and each one must be
        // marked.
        for (String wrong : new String[]{"", "nadie@correo.es"}) {
            mail.setText(wrong);
            send.performClick();
            // The unknown mail needs a server reply before it is marked, hence the wait rather
            // than a direct assertion.
            AppTest.idleUntil("marked: " + wrong, () -> rem.findViewById(R.id.error_remember_mail).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, rem.findViewById(R.id.textErrorLogin).getVisibility());
        }

        mail.setText("olvido@correo.es");
        send.performClick();
        // Success is seen as the mail field being hidden, not as a dialog.
        AppTest.idleUntil("sent", () -> mail.getVisibility() == View.GONE);
        // The same button now has the back text, and tapping it again finishes the activity.
        assertEquals(rem.getString(R.string.Volver), send.getText().toString());
        send.performClick();
        assertTrue(rem.isFinishing());
    }
}
