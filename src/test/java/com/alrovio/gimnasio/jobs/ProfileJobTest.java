/*
 * Robolectric tests of the dashboard pages for my data (menu entry 5), my profile (entry 6) and my
 * alerts (entry 7). Each test logs in through AppTest, opens the page through Pages.menu, edits
 * views by id with the small text/type/shown helpers and submits the page. It then reads back,
 * through Pages.api, what the server now holds for that user. Leaving a page, by opening another
 * entry or pressing back, makes it reload when it is reopened. Failure cases point the app at an
 * unreachable address through the "alrovio.server" property. alarma() and alertas() fetch the
 * server's alarm and alert state for alertas1, and the wait conditions poll them.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.Miperfil2Fragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.fragments.MisdatosFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;
import com.alrovio.gimnasio.view.AlertaButton;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13, 14 and 15: my data, my profile and my alerts, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Casts to TextView, so the id must belong to a TextView or one of its subclasses.
     */
    static String text(DashboardActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(DashboardActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE give false.
     */
    static boolean shown(DashboardActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void myDataChangesNicknameMailAndPassword() throws Exception {
        DashboardActivity a = AppTest.logIn("datos1");
        Pages.menu(a, 5, MisdatosFragment.class);
        // The page starts with the mail of the account that AppTest.logIn created.
        assertEquals("datos1@correo.es", text(a, R.id.Reg_email));
        type(a, R.id.reg_nickname, "datos1b");
        type(a, R.id.Reg_email, "datos1b@correo.es");
        type(a, R.id.reg_password, "nueva1");
        type(a, R.id.reg_password2, "nueva1");
        a.findViewById(R.id.reg1Btn).performClick();
        AlertDialog ok = Pages.dialog();
        assertEquals("Tus datos se han guardado correctamente.", ((TextView) ok.findViewById(R.id.alert_text)).getText().toString());
        // Closing the dialog should leave no loading view behind.
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(shown(a, R.id.loadingDashboard));
        // The read-back uses the new nickname and password, so a successful answer proves both
        // were changed.
        JsonObject cuenta = Pages.api("datos1b", "nueva1", "GET", "/user", null).getAsJsonObject().getAsJsonObject("account");
        assertEquals("datos1b@correo.es", cuenta.get("mail").getAsString());

        // the app goes on with the new credentials: the next page reloads the user with them
        Pages.menu(a, 4, MicuentaFragment.class);
        // When the page is reopened it shows the new nickname, which was reloaded with the new
        // credentials.
        Pages.menu(a, 5, MisdatosFragment.class);
        assertEquals("datos1b", text(a, R.id.reg_nickname));
    }

    @Test
    public void myDataRefusesEmptyOrDifferentPasswordsAndATakenNickname() throws Exception {
        // datos3 is registered first so that its nickname is already taken.
        AppTest.register("datos3", "datos3@correo.es");
        DashboardActivity a = AppTest.logIn("datos2");
        Pages.menu(a, 5, MisdatosFragment.class);
        // The first submit has empty password fields.
        a.findViewById(R.id.reg1Btn).performClick();
        assertEquals("Escribe una contraseña.", text(a, R.id.textErrorPassword));
        type(a, R.id.reg_password, "una");
        type(a, R.id.reg_password2, "otra");
        a.findViewById(R.id.reg1Btn).performClick();
        assertEquals("Las contraseñas no coinciden.", text(a, R.id.textErrorPassword));

        // The nickname field is focused, changed, then left. Leaving it is what starts the check
        // against the server.
        a.findViewById(R.id.reg_nickname).requestFocus();
        type(a, R.id.reg_nickname, "datos3");
        a.findViewById(R.id.reg_password).requestFocus();
        AppTest.idleUntil("nickname taken", () -> shown(a, R.id.textErrorNickname));
        assertEquals("Este nombre de usuario ya existe.", text(a, R.id.textErrorNickname));
        type(a, R.id.reg_password2, "una");
        // The passwords match now, but the taken nickname still blocks the submit.
        a.findViewById(R.id.reg1Btn).performClick();
        assertFalse("nothing sent", shown(a, R.id.loadingDashboard));
        // The server still holds the old nickname, which confirms that nothing was saved.
        assertEquals("datos2", Pages.api("datos2", "GET", "/user", null).getAsJsonObject()
                .getAsJsonObject("account").get("nickname").getAsString());
    }

    /** Opens "Mi perfil" and waits for its lists. */
    static void openProfile(DashboardActivity a) {
        Pages.menu(a, 6, Miperfil2Fragment.class);
        // The wait also requires that the country no longer shows the countries dialog title,
        // which the page shows before the real country arrives.
        AppTest.idleUntil("the profile", () -> text(a, R.id.RegEducation).length() > 0 && text(a, R.id.RegCountry).length() > 0
                && !text(a, R.id.RegCountry).equals(a.getString(R.string.paises_dialog_title)));
    }

    @Test
    public void myProfileIsEditedSavedAndReadBack() throws Exception {
        DashboardActivity a = AppTest.logIn("perfil1");
        openProfile(a);
        assertEquals("Mujer", text(a, R.id.RegSex));
        type(a, R.id.PerfileName, "Perfil Nuevo");
        a.findViewById(R.id.RegBday).performClick();
        // The birthday is typed into the dialog's three fields as day 15, month 6, year 1985.
        AlertDialog fecha = Pages.dialog();
        ((EditText) fecha.findViewById(R.id.date_day)).setText("15");
        ((EditText) fecha.findViewById(R.id.date_month)).setText("6");
        ((EditText) fecha.findViewById(R.id.date_year)).setText("1985");
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.RegCountry).performClick();
        Pages.choose("México");
        a.findViewById(R.id.RegRegion).performClick();
        Pages.choose("Jalisco");
        a.findViewById(R.id.reg2Btn).performClick();
        AlertDialog ok = Pages.dialog();
        assertEquals("Tus datos se han guardado correctamente.", shadowOf(ok).getMessage().toString());
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page is kept so the test can check later that it stopped hearing events once left.
        Object left = a.getActiveFragment();

        JsonObject perfil = Pages.api("perfil1", "GET", "/user", null).getAsJsonObject().getAsJsonObject("profile");
        assertEquals("Perfil Nuevo", perfil.get("name").getAsString());
        // The date typed as 15, 6, 1985 is stored on the server as "1985-06-15 00:00:00".
        assertEquals("1985-06-15 00:00:00", perfil.get("birthday").getAsString());
        assertEquals("21", perfil.getAsJsonObject("place").get("pid").getAsString());
        assertEquals("1", perfil.get("sex").getAsString());
        assertEquals("Secundaria", perfil.getAsJsonObject("education").get("name").getAsString());

        // Leaving for entry 4 both unregisters the profile page and makes the user reload.
        Pages.menu(a, 4, MicuentaFragment.class); // reloads the user from the server
        assertFalse("the page left hears no more events", EventBus.getDefault().isRegistered(left));
        openProfile(a);
        assertEquals("Perfil Nuevo", text(a, R.id.PerfileName));
        // The page shows the date unpadded, as day-month-year.
        assertEquals("15-6-1985", text(a, R.id.RegBday));
        assertEquals("México", text(a, R.id.RegCountry));
        assertEquals("Jalisco", text(a, R.id.RegRegion));
    }

    @Test
    public void myProfileWithoutANameOrARegionOfItsCountryIsNotSaved() throws Exception {
        DashboardActivity a = AppTest.logIn("perfil2");
        openProfile(a);
        type(a, R.id.PerfileName, "");
        a.findViewById(R.id.reg2Btn).performClick();
        // With an empty name, the name error shows.
        assertTrue(shown(a, R.id.error_username));
        type(a, R.id.PerfileName, "Perfil Dos");
        a.findViewById(R.id.RegCountry).performClick();
        Pages.choose("México"); // Madrid was the region
        a.findViewById(R.id.reg2Btn).performClick();
        // The region left over from the old country does not belong to México, so the region error
        // shows.
        assertTrue(shown(a, R.id.error_region));
        // The server's name is still the initial one, so nothing was saved.
        assertEquals("perfil2", Pages.api("perfil2", "GET", "/user", null).getAsJsonObject()
                .getAsJsonObject("profile").get("name").getAsString());
    }

    @Test
    public void myAlertsAreSavedAndReadBack() throws Exception {
        DashboardActivity a = AppTest.logIn("alertas1");
        Pages.menu(a, 7, MisalertasFragment.class);
        // Click listeners on Monday's button are the sign that the alerts have loaded.
        AppTest.idleUntil("the alerts", () -> a.findViewById(R.id.alerta_lunes).hasOnClickListeners());
        ToggleButton alarma = (ToggleButton) a.findViewById(R.id.alerts_alarma);
        assertTrue(alarma.isChecked());
        // Each change saves the whole set: the next one waits until the server has it
        a.findViewById(R.id.alerta_lunes).performClick();
        // alertas() gives the seven days from Monday to Sunday, then interval and status. Monday
        // alone reads "1 0 0 0 0 0 0 ", and adding Friday sets the fifth place.
        AppTest.idleUntil("monday saved", () -> alertas().startsWith("1 0 0 0 0 0 0 "));
        a.findViewById(R.id.alerta_viernes).performClick();
        AppTest.idleUntil("friday saved", () -> alertas().startsWith("1 0 0 0 1 0 0 "));
        ((Spinner) a.findViewById(R.id.alerts_interval)).setSelection(2);
        // Frames are run so the spinner's selection reaches its listener before the save is
        // awaited.
        Host.frames(a, 600);
        AppTest.idleUntil("interval saved", () -> "1 0 0 0 1 0 0 2 1".equals(alertas()));
        alarma.performClick();
        assertFalse(alarma.isChecked());
        // After the toggle is switched off, the test waits for the server's alarma value to read
        // "1".
        AppTest.idleUntil("alarm saved", () -> "1".equals(alarma()));

        // Leaving for stats and coming back reloads the alerts from the server.
        Pages.menu(a, 2, StatsFragment.class);
        Pages.menu(a, 7, MisalertasFragment.class);
        AppTest.idleUntil("the alerts again", () -> ((AlertaButton) a.findViewById(R.id.alerta_lunes)).ismActivado());
        assertTrue(((AlertaButton) a.findViewById(R.id.alerta_viernes)).ismActivado());
        assertFalse(((AlertaButton) a.findViewById(R.id.alerta_martes)).ismActivado());
        assertEquals(2, ((Spinner) a.findViewById(R.id.alerts_interval)).getSelectedItemPosition());
        assertFalse(((ToggleButton) a.findViewById(R.id.alerts_alarma)).isChecked());

        // Back to them from another page
        Pages.menu(a, 2, StatsFragment.class);
        // Back from stats returns to the alerts page, which has to load and wire its buttons
        // again.
        a.onBackPressed();
        AppTest.idleUntil("the alerts after back", () -> ((AlertaButton) a.findViewById(R.id.alerta_lunes)).ismActivado()
                && a.findViewById(R.id.alerta_lunes).hasOnClickListeners());
    }

    @Test
    public void myAlertsSayWhenTheServerCannotBeReached() throws Exception {
        DashboardActivity a = AppTest.logIn("alertas2");
        Pages.menu(a, 7, MisalertasFragment.class);
        AppTest.idleUntil("the alerts", () -> a.findViewById(R.id.alerta_lunes).hasOnClickListeners());
        // The page is loaded before the address changes, so only the change and its reload fail.
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        // The change is not saved: the alerts are loaded again, which fails too
        a.findViewById(R.id.alerta_lunes).performClick();
        assertEquals(a.getString(R.string.no_data_connection), ((TextView) Pages.dialog().findViewById(R.id.alert_text)).getText().toString());
    }

    @Test
    public void myDataSendsOnlyWhatDiffersAndSaysWhenItCannotSave() throws Exception {
        DashboardActivity a = AppTest.logIn("datos4");
        Pages.menu(a, 5, MisdatosFragment.class);
        // The mail and nickname are first set to other values, then back to the originals. Each
        // field is focused, typed into and left, so the server checks every value. In the end only
        // the password differs.
        String[][] steps = {{"otro4@correo.es", "otro4"}, {"datos4@correo.es", "datos4"}};
        for (String[] s : steps) { // each field is left, so checked, with each value
            a.findViewById(R.id.Reg_email).requestFocus();
            type(a, R.id.Reg_email, s[0]);
            a.findViewById(R.id.reg_nickname).requestFocus();
            type(a, R.id.reg_nickname, s[1]);
            a.findViewById(R.id.reg_password).requestFocus();
        }
        type(a, R.id.reg_password, "nueva4");
        type(a, R.id.reg_password2, "nueva4");
        a.findViewById(R.id.reg1Btn).performClick();
        Pages.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The mail is unchanged and the new password works, so the password change was sent.
        JsonObject cuenta = Pages.api("datos4", "nueva4", "GET", "/user", null).getAsJsonObject().getAsJsonObject("account");
        assertEquals("datos4@correo.es", cuenta.get("mail").getAsString());

        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        a.findViewById(R.id.reg1Btn).performClick();
        // When the server cannot be reached, the save shows alert_datos_error and the loading view
        // ends up hidden.
        assertEquals(a.getString(R.string.alert_datos_error), ((TextView) Pages.dialog().findViewById(R.id.alert_text)).getText().toString());
        assertFalse(shown(a, R.id.loadingDashboard));
    }

    @Test
    public void repliesThatArriveAfterThePageIsLeftAreTakenWithoutIt() throws Exception {
        // datos6's mail is taken, so the mail check on this page refuses it.
        AppTest.register("datos6", "datos6@correo.es");
        DashboardActivity a = AppTest.logIn("datos5");
        Pages.menu(a, 5, MisdatosFragment.class);
        a.findViewById(R.id.Reg_email).requestFocus();
        type(a, R.id.Reg_email, "datos6@correo.es");
        a.findViewById(R.id.reg_password).requestFocus(); // the mail is checked: taken
        // The page is left before the mail check answers.
        a.onBackPressed();
        Host.settle();
        Pages.menu(a, 5, MisdatosFragment.class);
        type(a, R.id.reg_password, "nueva5");
        type(a, R.id.reg_password2, "nueva5");
        a.findViewById(R.id.reg1Btn).performClick();
        // The save is submitted and the page left at once, and the profile page is handled the
        // same way below.
        a.onBackPressed();
        openProfile(a);
        a.findViewById(R.id.reg2Btn).performClick();
        a.onBackPressed();
        // Late replies arrive only after their pages are gone.
        Host.settle();
        // The password change still reached the server, and the mail stayed datos5's own.
        assertEquals("datos5@correo.es", Pages.api("datos5", "nueva5", "GET", "/user", null).getAsJsonObject()
                .getAsJsonObject("account").get("mail").getAsString());
    }

    /** The alarm setting the server keeps for alertas1. */
    private static String alarma() {
        // The IOException from Pages.api is wrapped as unchecked, so the wait conditions that call
        // this need no throws clause.
        try {
            return Pages.api("alertas1", "GET", "/user", null).getAsJsonObject().getAsJsonObject("account").get("alarma").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The alerts the server keeps for alertas1: days, interval and status. */
    private static String alertas() {
        try {
            JsonObject al = Pages.api("alertas1", "GET", "/alerts", null).getAsJsonObject();
            // Builds a single string in a fixed order, Monday to Sunday then interval and status,
            // so that the waits above can compare it by prefix or whole.
            return al.get("monday").getAsString() + " " + al.get("tuesday").getAsString() + " "
                    + al.get("wednesday").getAsString() + " " + al.get("thursday").getAsString() + " " + al.get("friday").getAsString()
                    + " " + al.get("saturday").getAsString() + " " + al.get("sunday").getAsString() + " "
                    + al.get("interval").getAsString() + " " + al.get("status").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
