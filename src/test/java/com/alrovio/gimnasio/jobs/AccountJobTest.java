/*
 * Checks the account page, the coupon page and the upgrade page through the dashboard's menu. The
 * plan is changed through Pages.api straight on the server, so the account page only shows the
 * change after reopenAccount builds it again. The coupon test instead goes through the form and
 * follows the result to the dashboard header. The upgrade test runs where Play services are not
 * available, so it expects the app's notice and a server that still reports the user as not
 * premium. The text and shown helpers read views by id.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.fragments.CuponFragment;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Calendar;

/** Jobs 12, 16 and 17: the account's plan, redeeming a coupon and the upgrade page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Casts the view to TextView, so an id that belongs to another kind of view fails with
     * ClassCastException.
     */
    static String text(DashboardActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE give false.
     */
    static boolean shown(DashboardActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The user's plan changed on the server: another page, then "Mi cuenta", which reloads the user. */
    static void reopenAccount(DashboardActivity a) {
        // Moving to the stats page first means the next entry really changes the page, so the
        // account page is built again and reloads the user.
        Pages.menu(a, 2, StatsFragment.class);
        Pages.menu(a, 4, MicuentaFragment.class);
    }

    @Test
    public void myAccountShowsFreePremiumUntilADateOrForLife() throws Exception {
        DashboardActivity a = AppTest.logIn("cuenta1");
        Pages.menu(a, 4, MicuentaFragment.class);
        assertEquals("Gratuita", text(a, R.id.cuentatipo));
        assertTrue(shown(a, R.id.bloqueGratuito) && !shown(a, R.id.bloquePremium));

        // A 30-day coupon, redeemed through the API rather than the coupon page, so the app learns
        // of it only when the page reloads.
        AppTest.server().registerCoupon("MES-1", 30);
        Pages.api("cuenta1", "POST", "/cupon", "{\"cupon\":\"MES-1\"}");
        reopenAccount(a);
        assertEquals("Premium", text(a, R.id.cuentatipo));
        assertTrue(shown(a, R.id.bloquePremium) && !shown(a, R.id.bloqueGratuito));
        // The expected end date is today plus 30 days, so day 10 of a 30-day month gives day 10 of
        // the next month, formatted with the default locale's date format.
        Calendar in30 = Calendar.getInstance();
        in30.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals("Tu suscripción", text(a, R.id.cuenta_txt_suscripcion));
        assertEquals(DateFormat.getDateInstance().format(in30.getTime()), text(a, R.id.cuenta_txt_suscripcion_fecha));

        // Registered with no day count, and the checks below expect a lifetime subscription from
        // it.
        AppTest.server().registerCoupon("VIDA-1");
        Pages.api("cuenta1", "POST", "/cupon", "{\"cupon\":\"VIDA-1\"}");
        reopenAccount(a);
        assertEquals("Premium", text(a, R.id.cuentatipo));
        assertEquals("Suscripción vitalicia", text(a, R.id.cuenta_txt_suscripcion));
    }

    @Test
    public void aCouponIsRefusedUnlessTheServerKnowsItThenMakesTheUserPremium() throws Exception {
        DashboardActivity a = AppTest.logIn("cupon1");
        Pages.menu(a, 8, CuponFragment.class);
        ((EditText) a.findViewById(R.id.cupon)).setText("INVENTADO");
        a.findViewById(R.id.btnCupon).performClick();
        // The code is unknown to the server, so the error appears and the result block stays
        // hidden.
        AppTest.idleUntil("the error", () -> shown(a, R.id.cuponError));
        assertEquals("El cupón no es válido", text(a, R.id.cuponError));
        assertFalse(shown(a, R.id.cuponResult));

        // Registered on the server only now, so the same form can succeed on the second submit.
        AppTest.server().registerCoupon("REGALO-1");
        ((EditText) a.findViewById(R.id.cupon)).setText("REGALO-1");
        a.findViewById(R.id.btnCupon).performClick();
        AppTest.idleUntil("the result", () -> shown(a, R.id.cuponResult));
        assertEquals("Cupón canjeado: ya eres premium", text(a, R.id.textoCupon));
        assertFalse("the form goes", shown(a, R.id.cuponForm));
        // The train button leads back to the dashboard, where a premium user gets the premium logo
        // and no upgrade header.
        a.findViewById(R.id.btn_train).performClick();
        Pages.page(a, DashboardFragment.class);
        AppTest.idleUntil("the premium header", () -> shown(a, R.id.logopremium2));
        assertFalse(shown(a, R.id.cabeceraMejora));
    }

    @Test
    public void upgradePageWithoutPlayServicesShowsTheAppsMessageAndSellsNothing() throws Exception {
        // Robolectric has no Play services, so the page should open the notice dialog rather than
        // start a purchase.
        DashboardActivity a = AppTest.logIn("mejora1");
        AppTest.idleUntil("the header's button", () -> shown(a, R.id.cabeceraMejora));
        a.findViewById(R.id.cabeceraMejora).performClick();
        Pages.page(a, MejoraFragment.class);
        assertEquals("Mejora a Premium", text(a, R.id.abs_title));
        assertEquals("Con Premium tienes todos los juegos y las estadísticas completas.", text(a, R.id.txtMejora_Presentacion));
        assertEquals("Las compras necesitan Google Play, que no está disponible en este dispositivo.",
                shadowOf(Pages.dialog()).getMessage().toString());
        // The server still reports prem as 0, so opening the page bought nothing.
        assertEquals(0, Pages.api("mejora1", "GET", "/user", null).getAsJsonObject()
                .getAsJsonObject("account").getAsJsonObject("rol").get("prem").getAsInt());
    }
}
