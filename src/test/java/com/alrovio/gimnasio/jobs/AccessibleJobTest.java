/*
 * Runs the app with Robolectric's accessibility manager reporting accessibility as enabled. The
 * first test logs in and checks three things: the menu without the coupon entry, a session of
 * accessible games only, and the game player's accessible layer. That layer is built from calls on
 * the JavaScript bridge, and a click on it comes back to the page as evaluated JavaScript. The
 * second test checks that the log-in title's top margin has been applied exactly once after an
 * extra pause and resume. Both tests rely on AppTest for the server and for waiting, and on Host
 * and SessionJobTest to move between screens.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.helpers.WebAppInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 20: with accessibility on, the accessible menu and session, and the game's accessible layer. */
@RunWith(RobolectricTestRunner.class)
public class AccessibleJobTest {

    @Test
    public void accessibleMenuSessionAndGameLayer() throws Exception {
        AppTest.server();
        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Turned on before logIn, so every screen from the first one sees accessibility enabled.
        shadowOf(am).setEnabled(true);
        DashboardActivity d = AppTest.logIn("accesible20");

        // The accessible menu has no coupon entry, and its entries still open their pages
        assertEquals(8, ((ListView) d.findViewById(R.id.menuDrawer)).getAdapter().getCount());
        // In this menu, position 3 opens the account page and position 6 the alerts page. In
        // DashboardJobTest's standard menu those pages sit at 4 and 7.
        Host.menu(d, 3);
        AppTest.idleUntil("my account", () -> d.getActiveFragment() instanceof MicuentaFragment);
        Host.menu(d, 6);
        AppTest.idleUntil("my alerts", () -> d.getActiveFragment() instanceof MisalertasFragment);

        // The session holds accessible games only, under the accessible logos
        Host.menu(d, 0);
        ListView list = SessionJobTest.sessionList(d);
        assertEquals(View.VISIBLE, d.findViewById(R.id.dashboard_logos_accesibilidad).getVisibility());
        // Only the first three rows are checked, and each one must name one of the three
        // accessible games; the order is not checked.
        for (int i = 0; i < 3; i++) {
            assertTrue(String.valueOf(list.getChildAt(i).getContentDescription()).matches("JUGAR A (Runas|Zoop|Abre la caja)"));
        }

        // The game page describes its screen through the bridge; the layer's button calls back into the page
        SessionJobTest.nextGame(d);
        d.findViewById(R.id.thumbContainer).performClick();
        XwalklcActivity p = Host.player(d);
        WebAppInterface bridge = Host.bridge(p);
        // The calls follow the order of the game's script: set up the layer, start a page with its
        // spoken text, then add an area to that page.
        bridge.Ub_Accesible_init("960", "540");
        bridge.Ub_Accesible_new_page("Pulsa empezar para jugar");
        // The area's id "empezar" is what the click later sends back to the page, and "Empezar"
        // becomes the content description of its view.
        bridge.Ub_Accesible_add_area("empezar", new long[]{0, 0, 480, 270}, "Empezar", "button", "click", "0");
        // Waits for more than one child because the new area's view is added after what the layer
        // already holds, which is why the last child is taken below.
        AppTest.idleUntil("accessible layer", () -> ((ViewGroup) p.findViewById(R.id.accesibleweb)).getChildCount() > 1);
        ViewGroup capa = (ViewGroup) p.findViewById(R.id.accesibleweb);
        View empezar = capa.getChildAt(capa.getChildCount() - 1);
        assertEquals("Empezar", empezar.getContentDescription());
        empezar.performClick();
        // Compares the whole script last evaluated on the game's WebView, so any other script
        // evaluated after the click makes this wait fail.
        AppTest.idleUntil("page called", () -> ("Ub_Accesible_active(\"empezar\")").equals(
                shadowOf((WebView) p.findViewById(R.id.xwalk_main)).getLastEvaluatedJavascript()));
    }

    @Test
    public void theLogInTitleMovesDownOnceHowEverOftenTheScreenResumes() {
        AppTest.server();
        shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        // setup() runs create, start and resume, and pause().resume() then resumes the screen a
        // second time.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.pause().resume();
        View title = login.get().findViewById(R.id.Login_Title);
        // Expects 32dp in pixels, rounded: at density 1 that is 32, and a margin added on both
        // resumes would read 64.
        assertEquals(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, title.getResources().getDisplayMetrics())),
                ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin);
    }
}
