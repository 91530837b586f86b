package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.activities.TutorialActivity;
import com.alrovio.gimnasio.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 18: log out from the drawer menu; the next start asks for the log-in again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logOutFromTheMenuForgetsTheLogIn() throws Exception {
        DashboardActivity dash = AppTest.logIn("saliente");
        // The dashboard's page fetches the session again a second after it opens, on its own timer
        Thread.sleep(1500);
        DrawerLayout drawer = (DrawerLayout) dash.findViewById(R.id.drawer_layout);
        dash.findViewById(R.id.icn_menu).performClick();
        // The drawer gets 1000 ms of frames to open before it is checked.
        Host.frames(dash, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        ListView menu = (ListView) dash.findViewById(R.id.menuDrawer);
        // The log-out entry must be at position 9; a change in the menu's order fails here, not on
        // a wrong tap.
        assertEquals("Cerrar sesión", menu.getAdapter().getItem(9));
        menu.performItemClick(null, 9, 9);
        Host.frames(dash, 1000);

        // The first start after the log-out is the login screen.
        AppTest.follow(dash, LoginActivity.class);
        assertTrue(dash.isFinishing());
        while (shadowOf(dash).getNextStartedActivity() != null) {
            // the dashboard's own later requests to log in again
        }
        // The stored log-in is gone: the read gives back the empty default.
        assertEquals("", new PrefUtils(RuntimeEnvironment.getApplication()).getFromPrefs("__UBAUTH__", ""));
        TutorialActivity tut = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // A fresh start stays on the tutorial: it starts nothing by itself.
        assertNull(shadowOf(tut).getNextStartedActivity());
    }
}
