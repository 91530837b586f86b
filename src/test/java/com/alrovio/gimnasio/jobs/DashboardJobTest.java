package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.fragments.CuponFragment;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.EntrenamientosFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.Miperfil2Fragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.fragments.MisdatosFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;
import com.alrovio.gimnasio.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 6: today's session on the dashboard, the drawer's profile header and each menu entry's page (log-out: LogoutJobTest). */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    @Test
    public void sessionGamesProfileHeaderAndEveryMenuEntry() throws Exception {
        // A folder where a shared game file goes makes that copy fail: its version is not stored, so the next start copies again
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "games/assets/version.txt").mkdirs();
        DashboardActivity d = AppTest.logIn("tablero6");
        // "00" is also the default, so this passes only if the failed copy stored no version.
        assertEquals("00", new PrefUtils(d).getFromPrefs("__UBLAST_ASSETS_VERSION__", "00"));
        ListView list = SessionJobTest.sessionList(d);
        // Only the first three rows of the session are checked.
        for (int i = 0; i < 3; i++) {
            assertTrue(String.valueOf(list.getChildAt(i).getContentDescription()).startsWith("JUGAR A "));
            assertEquals("Jugar", ((TextView) list.getChildAt(i).findViewById(R.id.dash_playText)).getText().toString());
        }
        assertEquals("tablero6@correo.es", ((TextView) d.findViewById(R.id.prof_email)).getText().toString());
        assertEquals("tablero6", ((TextView) d.findViewById(R.id.prof_nickname)).getText().toString());

        Class<?>[] pages = {DashboardFragment.class, GamelistFragment.class, StatsFragment.class,
                EntrenamientosFragment.class, MicuentaFragment.class, MisdatosFragment.class,
                Miperfil2Fragment.class, MisalertasFragment.class, CuponFragment.class};
        // From the last page back to the first, so each entry changes the page
        for (int i = pages.length - 1; i >= 0; i--) {
            // The entry's position is its index in the pages array, full menu order.
            Host.menu(d, i);
            Class<?> page = pages[i];
            AppTest.idleUntil(page.getSimpleName(), () -> page.isInstance(d.getActiveFragment()));
        }

        // The session out of reach once the user is loaded: the page's error, and no more waiting
        Host.menu(d, 1);
        SessionJobTest.unreachableFrom(d, DashboardFragment.class);
        Host.menu(d, 0);
        AppTest.idleUntil("error", () -> d.findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
        // Gives any late answer time to arrive, so a spinner brought back by it would show here.
        Host.settle();
        assertEquals(View.GONE, d.findViewById(R.id.loadingDashboard).getVisibility());
    }
}
