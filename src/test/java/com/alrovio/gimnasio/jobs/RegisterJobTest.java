/*
 * Drives the two-page registration screen as a user would and checks what the server ends up
 * storing. The account page (mail, nickname, password) must pass its checks before the pager moves
 * to the profile page. The profile page must have sex and education chosen before it sends
 * anything. Shared helpers type the account fields, set the date widget and pick list items; each
 * works on the dialog that was opened last. The last test points the server property at a port
 * where nothing listens, so the network-error dialog appears and is dismissed.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.view.UbDateWidget;
import com.alrovio.gimnasio.view.UbListDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** Job 4: account page, profile page, user created, dashboard; taken nickname/mail and empty fields refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void accountThenProfileCreateTheUserAndOpenTheDashboard() throws Exception {
        AppTest.server();
        // setup() takes the activity through create, start and resume, so its views exist and its
        // listeners are attached.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        account(reg, "lucia@correo.es", "lucia", "clave1");
        // Valid account data moves the pager from page 0 to page 1.
        reg.findViewById(R.id.reg1Btn).performClick();
        assertEquals(1, ((ViewPager) reg.findViewById(R.id.registroPager)).getCurrentItem());
        // Back to the account page shows its title, and the button leads on again
        reg.onBackPressed();
        // The title reads as page 1 of 2 once the account page is back in front.
        assertEquals(String.format(reg.getString(R.string.Reg_abs_title), 1, 2), Host.text(reg, R.id.abs_title));
        reg.findViewById(R.id.reg1Btn).performClick();

        // Finishing before choosing sex and education marks both and sends nothing
        reg.findViewById(R.id.reg2Btn).performClick();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.error_sex).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.error_education).getVisibility());
        assertEquals(reg.getString(R.string.reg_profile_error_sex), Host.text(reg, R.id.textErrorSex));
        // The activity staying open shows that nothing was sent.
        assertFalse(reg.isFinishing());

        ((EditText) reg.findViewById(R.id.RegName)).setText("Lucía Pérez");
        UbDateWidget bday = (UbDateWidget) reg.findViewById(R.id.RegBday2);
        UbListDialog sex = (UbListDialog) reg.findViewById(R.id.RegSex);
        // A scroll that starts on the date or a list opens no dialog
        for (View field : new View[]{bday, sex}) {
            // The arguments are down time, event time, action, x, y and meta state: a press at (5,
            // 5) at time 0.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            // Fifty milliseconds later the gesture is cancelled 85 pixels lower, as happens when a
            // parent scroll takes over the touch.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 5, 90, 0));
        }
        assertFalse(bday.dialog.isShowing() || sex.dialog.isShowing());
        // A day past the month's end becomes its last day
        date(bday, "31", "2", "1985");
        // Single-digit days and months are shown without padding, in day-month-year order.
        assertEquals("28-2-1985", bday.getText().toString());
        date(bday, "7", "3", "1985");
        assertEquals("7-3-1985", bday.getText().toString());
        choose(reg, R.id.RegSex, 1);
        choose(reg, R.id.RegEducation, 3);
        // The country list is picked before the region, so the region list belongs to the country
        // just chosen.
        choose(reg, R.id.RegCountry, 1);
        choose(reg, R.id.RegRegion, 0);
        assertEquals("México", ((TextView) reg.findViewById(R.id.RegCountry)).getText().toString());
        reg.findViewById(R.id.reg2Btn).performClick();
        // Sending the profile finishes the registration activity, which is followed on to the
        // dashboard.
        AppTest.idleUntil("dashboard", reg::isFinishing);
        AppTest.follow(reg, DashboardActivity.class);

        // Reads back through the API with the new nickname and password, so this also proves the
        // account can log in.
        JsonObject profile = Pages.api("lucia", "clave1", "GET", "/user", null).getAsJsonObject().getAsJsonObject("profile");
        assertEquals("Lucía Pérez", profile.get("name").getAsString());
        // Only the day was picked, so the stored birthday has a midnight time.
        assertEquals("1985-03-07 00:00:00", profile.get("birthday").getAsString());
        assertEquals("1", profile.get("sex").getAsString());
        assertEquals("Universitarios", profile.getAsJsonObject("education").get("name").getAsString());
        assertEquals("Jalisco", profile.getAsJsonObject("place").get("name").getAsString());
    }

    @Test
    public void takenNicknameOrMailAndAnEmptyPasswordKeepTheAccountPage() throws Exception {
        // Makes an account ahead of time so that this mail and nickname are already in use.
        AppTest.register("ocupada", "ocupada@correo.es");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The password is empty, so that error should come up alongside the two "in use" errors.
        account(reg, "ocupada@correo.es", "ocupada", "");
        // account() leaves the mail and nickname fields, which starts their server checks; the
        // marks appear only once those replies arrive.
        AppTest.idleUntil("both taken", () -> reg.findViewById(R.id.error_email).getVisibility() == View.VISIBLE
                && reg.findViewById(R.id.error_nickname).getVisibility() == View.VISIBLE);
        reg.findViewById(R.id.reg1Btn).performClick();
        assertEquals(reg.getString(R.string.reg_error_email_usado), Host.text(reg, R.id.textErrorEmail));
        assertEquals(reg.getString(R.string.reg_error_nickname_usado), Host.text(reg, R.id.textErrorNickname));
        assertEquals(reg.getString(R.string.reg_error_pass_empty), Host.text(reg, R.id.textErrorPassword));
        // With errors shown, the pager stays on the account page.
        assertEquals(0, ((ViewPager) reg.findViewById(R.id.registroPager)).getCurrentItem());

        // A free nickname and mail still need the password
        account(reg, "libre@correo.es", "libre", "");
        reg.findViewById(R.id.reg1Btn).performClick();
        // The marks are hidden with INVISIBLE, not GONE, so they keep their space in the layout.
        assertEquals(View.INVISIBLE, reg.findViewById(R.id.error_email).getVisibility());
        assertEquals(View.INVISIBLE, reg.findViewById(R.id.error_nickname).getVisibility());
        // The empty password alone still keeps the pager on page 0.
        assertEquals(0, ((ViewPager) reg.findViewById(R.id.registroPager)).getCurrentItem());
    }

    @Test
    public void openedWhileLoggedInItGoesBackToTheDashboardKeepingTheUser() throws Exception {
        AppTest.logIn("dentro4");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Starting registration while a user is logged in hands over to the dashboard straight
        // away.
        assertEquals(DashboardActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // The logged-in user in the shared Userton is still the same nickname.
        assertEquals("dentro4", FacebookJobTest.userton(reg).getUser().account.nickname);
    }

    @Test
    public void aRegionPickedBeforeChangingCountryIsNotSaved() throws Exception {
        AppTest.server();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        account(reg, "pedro@correo.es", "pedro", "clave2");
        reg.findViewById(R.id.reg1Btn).performClick();
        // The region list becomes visible only after the profile page has the places for the
        // default country.
        AppTest.idleUntil("the regions", () -> reg.findViewById(R.id.RegRegion).getVisibility() == View.VISIBLE);
        ((EditText) reg.findViewById(R.id.RegName)).setText("Pedro");
        choose(reg, R.id.RegSex, 0);
        choose(reg, R.id.RegEducation, 1);
        choose(reg, R.id.RegRegion, 0); // Madrid, in España
        // Changing the country after a region was picked drops that region, so the saved place is
        // the country itself.
        choose(reg, R.id.RegCountry, 1);
        reg.findViewById(R.id.reg2Btn).performClick();
        AppTest.idleUntil("dashboard", reg::isFinishing);
        assertEquals("México", Pages.api("pedro", "clave2", "GET", "/user", null).getAsJsonObject()
                .getAsJsonObject("profile").getAsJsonObject("place").get("name").getAsString());
    }

    @Test
    public void withAccessibilityAnUnreachableServerEndsTheAccountCheck() {
        AppTest.server();
        // Accessibility is turned on before the activity is built, so the activity sees it while
        // it is being created.
        shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        account(reg, "sara@correo.es", "sara", "clave3");
        // The fields are typed first and only then does the server property point at a port where
        // nothing listens, so the checks started by the button click are the ones that fail.
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        // With accessibility on, the button runs the checks itself.
        reg.findViewById(R.id.reg1Btn).performClick(); // the mail's check fails
        endsWithTheNetworkError(reg);
        // Restores the reachable server so that the mail check of the next click succeeds.
        AppTest.server();
        reg.findViewById(R.id.reg1Btn).performClick(); // the mail is free, the nickname's check fails
        // Switched right after the click: the mail check has already been answered, so only the
        // nickname request that follows it meets the dead port.
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        endsWithTheNetworkError(reg);
        // Neither failed round moves the pager off the account page.
        assertEquals(0, ((ViewPager) reg.findViewById(R.id.registroPager)).getCurrentItem());
    }

    static void endsWithTheNetworkError(RegisterActivity reg) {
        // Waits for the loading view to go, then expects the no-connection alert.
        AppTest.idleUntil("the wait ended", () -> reg.findViewById(R.id.regloading).getVisibility() == View.GONE);
        AlertDialog d = Pages.dialog();
        assertEquals(reg.getString(R.string.no_data_connection), shadowOf(d).getMessage().toString());
        // Dismissing the alert means a later call sees a new dialog rather than this one.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Types the account page as a user does: leaving the mail and the nickname sends them to be checked. */
    static void account(RegisterActivity reg, String mail, String nick, String password) {
        // The order is mail, nickname, password, and the values in the array below follow that
        // order.
        EditText[] fields = {(EditText) reg.findViewById(R.id.Reg_email), (EditText) reg.findViewById(R.id.reg_nickname),
                (EditText) reg.findViewById(R.id.reg_password)};
        String[] values = {mail, nick, password};
        for (int i = 0; i < 3; i++) {
            // Focus is moved before the text is set, so focusing the next field is what makes the
            // previous one lose focus and start its check; the password keeps the focus at the
            // end.
            fields[i].requestFocus();
            fields[i].setText(values[i]);
        }
    }

    static void date(UbDateWidget bday, String day, String month, String year) {
        // The click opens the date dialog, and its day, month and year fields are filled directly.
        bday.performClick();
        bday.dia.setText(day);
        bday.mes.setText(month);
        bday.anno.setText(year);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper until it is idle, so the widget's text is updated before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(RegisterActivity reg, int list, int item) {
        // Opens the list's dialog and taps the item at that zero-based position in the alert that
        // was shown last.
        reg.findViewById(list).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }
}
