/*
 * Follows the app from the splash screen through the tutorial to log-in or registration, and
 * checks that the catalogue service stores its data. The normal tutorial is a three-page pager
 * whose last page has the log-in and registration buttons. With accessibility on, the pager is
 * hidden and only that last page is added to the fragment back stack. DataService is run by hand
 * from the Intent the tutorial started, and Daomobapi is read until the catalogue appears. Other
 * tests check that saved credentials skip log-in, and that a catalogue run that failed is
 * completed by the next run.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.activities.SplashActivity;
import com.alrovio.gimnasio.activities.TutorialActivity;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.services.DataService;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Job 1: splash, tutorial (three pages or the accessible one), log-in or registration; the catalogue stored. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void splashTutorialThenLogInOrRegistrationAndTheCatalogueIsStored() {
        AppTest.server();
        // The splash screen hands over to the tutorial, which is the activity kept for the rest of
        // the test.
        TutorialActivity tut = AppTest.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), TutorialActivity.class);
        ViewPager pager = (ViewPager) tut.findViewById(R.id.tutPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The third dot selects pager position 2, since positions start at 0.
        tut.findViewById(R.id.tut_pager_p3).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Sections are numbered from 1, so section 3 is the page at pager position 2.
        View last = section(tut, 3).getView();
        last.findViewById(R.id.tut_btn).performClick();
        AppTest.follow(tut, LoginActivity.class);
        // The same tutorial activity is still used, so its second button can be tapped right after
        // the log-in start.
        last.findViewById(R.id.tut2_btn).performClick();
        AppTest.follow(tut, RegisterActivity.class);
        // Back on the tutorial, its dots have one page listener, not one more per start
        Host.controller(tut).pause().stop().restart().resume();
        // Reads the ViewPager's private listener list through reflection; a count above 1 would
        // mean each restart added another listener.
        assertEquals(1, ReflectionHelpers.<List<?>>getField(pager, "mOnPageChangeListeners").size());

        // The tutorial started DataService; the host runs it: areas, places, educations, trainings
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataService.class.getName(), service.getComponent().getClassName());
        // handleIntent() runs the service's work on this thread; the data is written later, so the
        // wait below polls for it.
        Robolectric.buildIntentService(DataService.class, service).create().handleIntent();
        Daomobapi dao = new Daomobapi(RuntimeEnvironment.getApplication());
        // Trainings are the last item in the order of the service's work, so four trainings stand
        // in for the whole catalogue being stored; the other counts are checked after that.
        AppTest.idleUntil("catalogue stored", () -> dao.getTrainings().size() == 4);
        assertEquals(5, dao.getAreas().size());
        assertEquals(4, dao.getEducations().size());
        assertEquals(4, dao.getTrainings().get(0).areas.size());
        assertEquals(3, dao.getPlaces().size());
        Place spain = dao.getPlaces().get(0);
        assertEquals("España", spain.name);
        // The first place has three child places nested under it.
        assertEquals(3, spain.childs.size());
    }

    @Test
    public void withAccessibilityOnlyTheLastPageShows() {
        AppTest.server();
        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Enabled through the shadow before the activity is built, so onCreate already takes the
        // accessible path.
        shadowOf(am).setEnabled(true);
        TutorialActivity tut = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(View.GONE, tut.findViewById(R.id.tutPager).getVisibility());
        // The activity exposes its third page in the field ThirdScreen, so no search by section
        // number is needed.
        View page = tut.ThirdScreen.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tutorial_logos_accesibilidad).getVisibility());
        page.findViewById(R.id.tut2_btn).performClick();
        AppTest.follow(tut, RegisterActivity.class);
        // Back on the tutorial, the page is there once
        Host.controller(tut).pause().stop().restart().resume();
        // After a stop and restart the back stack holds one entry, so the page was not added a
        // second time.
        assertEquals(1, tut.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aStoredLogInGoesStraightToTheDashboard() throws Exception {
        AppTest.register("vuelve", "vuelve@correo.es");
        // What a log-in leaves in the preferences for the next start (see UsertonTest)
        new PrefUtils(RuntimeEnvironment.getApplication()).saveToPrefs("__UBAUTH__",
                Base64.encodeToString(("vuelve:" + Utils.md5("secreto")).getBytes(), Base64.NO_WRAP));
        TutorialActivity tut = AppTest.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), TutorialActivity.class);
        // The stored log-in takes the tutorial straight to the dashboard, with no log-in screen in
        // between.
        DashboardActivity dash = AppTest.follow(tut, DashboardActivity.class);
        // contentEquals compares against the TextView's CharSequence without building a String.
        AppTest.idleUntil("user loaded", () -> "vuelve@correo.es".contentEquals(
                ((TextView) dash.findViewById(R.id.prof_email)).getText()));
        // The dashboard starts no further activity, so it did not send the user back to log in.
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void aCatalogueThatFoundNoServerIsStoredByTheNextStart() {
        // Keeps the reachable server base so it can be put back after the failed run.
        String base = AppTest.server().getBase();
        Intent service = new Intent(RuntimeEnvironment.getApplication(), DataService.class);
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        // The same Intent is run twice: first against a port where nothing listens, then against
        // the real server.
        Robolectric.buildIntentService(DataService.class, service).create().handleIntent();
        // The failure of the first run is seen only through this log message, read from
        // Robolectric's captured logs.
        AppTest.idleUntil("areas failed", () -> ShadowLog.getLogs().stream().anyMatch(l -> "Error cargando areas".equals(l.msg)));
        System.setProperty("alrovio.server", base);
        Robolectric.buildIntentService(DataService.class, service).create().handleIntent();
        Daomobapi dao = new Daomobapi(RuntimeEnvironment.getApplication());
        AppTest.idleUntil("catalogue stored", () -> dao.getTrainings().size() == 4);
    }

    static Fragment section(TutorialActivity tut, int n) {
        for (Fragment f : tut.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager needs arguments here, since getArguments() is read
            // without a null check.
            if (f.getArguments().getInt("section_number") == n) {
                return f;
            }
        }
        // Gives null when no fragment has that section number.
        return null;
    }
}
