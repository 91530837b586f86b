/*
 * Robolectric tests of the training-program pages, driven through DashboardActivity for two seeded
 * users. The shared helper open goes from the drawer menu to the program list, clicks the row
 * whose title matches, and waits for the detail page's description to fill in; both tests go
 * through it. The first test checks the detail contents and the program switch: a failed attempt
 * against a closed local port, then a retry after AppTest.server(), confirmed through the API and
 * the list header. The second test covers a refused switch, a switch made after a session has
 * started, and an id the server does not have.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.EntrenamientoFragment;
import com.alrovio.gimnasio.fragments.EntrenamientosFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 11: the training programs, a program's detail and switching to it. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobTest {

    /** Opens the list from the menu and taps the program in it; returns its detail page. */
    static void open(DashboardActivity a, String program) {
        Pages.menu(a, 3, EntrenamientosFragment.class);
        ListView l = (ListView) a.findViewById(R.id.menuEntrenamientos);
        // The list fills in asynchronously, so the adapter is polled for before any row is read.
        AppTest.idleUntil("the programs", () -> l.getAdapter() != null);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Each row is built with a null convertView so its title can be read without the list
            // being laid out on screen.
            View row = l.getAdapter().getView(i, null, l);
            if (((TextView) row.findViewById(R.id.trainlist_title)).getText().toString().equals(program)) {
                // Every row whose title matches is clicked, not only the first, and the position
                // is passed as the item id too.
                l.performItemClick(row, i, i);
            }
        }
        Pages.page(a, EntrenamientoFragment.class);
        // A non-empty description shows that the program's details have arrived and been bound.
        AppTest.idleUntil("the description", () -> Host.text(a, R.id.Description).length() > 0);
    }

    @Test
    public void switchesToAnotherProgramFromItsDetail() throws Exception {
        DashboardActivity a = AppTest.logIn("entrena1");
        open(a, "Memoria");
        assertEquals("Memoria", Host.text(a, R.id.abs_title));
        assertEquals("Entrenamiento actual: Entrenamiento general", Host.text(a, R.id.Actual_title));
        assertEquals("Sesiones centradas en la memoria.", Host.text(a, R.id.Description));
        // The Naranja colour is taken from the activity's own resources, so it is the same int the
        // layout resolves; txt_sk5 must carry it and txt_sk2 must not.
        int on = a.getResources().getColor(R.color.Naranja);
        assertEquals(on, ((TextView) a.findViewById(R.id.txt_sk5)).getCurrentTextColor());
        assertNotEquals(on, ((TextView) a.findViewById(R.id.txt_sk2)).getCurrentTextColor());

        // With the server out of reach the switch fails and says so; then it goes through
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        // Port 1 on the loopback address is expected to refuse the connection, so this first click
        // must end in the generic_error alert.
        a.findViewById(R.id.btn_cambio_train).performClick();
        AppTest.idleUntil("failed", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.generic_error), OfflineJobTest.alert());
        // The failure alert is closed before the retry.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        AppTest.server();
        a.findViewById(R.id.btn_cambio_train).performClick();
        AlertDialog ok = Pages.dialog();
        // The reply arrives asynchronously, so the dialog is polled until it is showing and its
        // message contains cambiado.
        AppTest.idleUntil("switched", () -> ok.isShowing() && shadowOf(ok).getMessage().toString().contains("cambiado"));
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pages.page(a, DashboardFragment.class);
        // The switch is checked on the server as well as in the UI: entrena1's training tid must
        // now be 8.
        assertEquals(8, Pages.api("entrena1", "GET", "/user", null).getAsJsonObject().getAsJsonObject("training").get("tid").getAsInt());
        Pages.menu(a, 3, EntrenamientosFragment.class);
        // Opening the list again shows that the header follows the new program.
        assertEquals("Entrenamiento actual: Memoria", Host.text(a, R.id.Actual_title));
    }

    @Test
    public void kidsProgramIsRefusedToAnAdultAndNoProgramChangesOnceTheSessionStarted() throws Exception {
        DashboardActivity a = AppTest.logIn("entrena2");
        open(a, "Infantil");
        a.findViewById(R.id.btn_cambio_train).performClick();
        // Infantil is refused with this exact message.
        assertEquals("Este entrenamiento está pensado para niños.", shadowOf(Pages.dialog()).getMessage().toString());
        Pages.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // one of today's games played: the home page reloads the session
        int game = Pages.api("entrena2", "GET", "/session", null).getAsJsonObject().getAsJsonObject("session")
                .getAsJsonArray("games").get(0).getAsJsonObject().getAsJsonObject("game").get("id").getAsInt();
        // One action is posted for the first game of today's session, so that session counts as
        // started.
        Pages.api("entrena2", "POST", "/action", "{\"actions\":[" + StatsJobTest.action(1, game, 50, 0) + "]}");
        Pages.menu(a, 2, StatsFragment.class);
        Pages.menu(a, 0, DashboardFragment.class);
        open(a, "Memoria");
        a.findViewById(R.id.btn_cambio_train).performClick();
        // Once a game has been played, the switch answers that the new program starts with the
        // next session; the tid check below fixes which program the server holds for entrena2
        // afterwards.
        assertEquals("El entrenamiento nuevo empezará con tu próxima sesión.", shadowOf(Pages.dialog()).getMessage().toString());
        assertEquals(7, Pages.api("entrena2", "GET", "/user", null).getAsJsonObject().getAsJsonObject("training").get("tid").getAsInt());

        // A program the server does not find: the page says so and ends its wait
        a.DetalleEntrenamiento(99, "Nuevo");
        // Id 99 stands for a program the seeded catalogue lacks; the whole description must equal
        // the generic_error text.
        AppTest.idleUntil("not found", () -> Host.text(a, R.id.Description).equals(a.getString(R.string.generic_error)));
        assertEquals(View.GONE, a.findViewById(R.id.loadingDashboard).getVisibility());
    }
}
