package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.FingameFragment;
import com.alrovio.gimnasio.fragments.FinsessionFragment;
import com.alrovio.gimnasio.fragments.GameFragment;
import com.alrovio.gimnasio.util.Userton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the session's games in turn from the dashboard, one skipped, then the session's results. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    /**
     * Waits for the three session rows, then settles the layout so that getChildAt reaches all
     * three.
     */
    static ListView sessionList(DashboardActivity d) {
        AppTest.idleUntil("session games", () -> d.getActiveFragment() instanceof DashboardFragment
                && ((ListView) d.findViewById(R.id.listSes_activa)).getChildCount() == 3);
        Host.settle();
        return (ListView) d.findViewById(R.id.listSes_activa);
    }

    /** "Jugar sesión": the detail page of the session's next game, once it is on the device. */
    static void nextGame(DashboardActivity d) {
        d.findViewById(R.id.tut_btn).performClick();
        AppTest.idleUntil("session game", () -> d.getActiveFragment() instanceof GameFragment
                && d.findViewById(R.id.playButton).getVisibility() == View.VISIBLE);
    }

    /**
     * Playing ends in a new DashboardActivity, and the caller must use the returned one from then
     * on.
     */
    static DashboardActivity play(DashboardActivity d, String score) {
        d.findViewById(R.id.thumbContainer).performClick();
        XwalklcActivity p = Host.player(d);
        Host.playUntilSaved(p, p.getIntent().getStringExtra("juego"), score);
        p.findViewById(R.id.endplaybtn_next).performClick();
        return Host.open(p, DashboardActivity.class);
    }

    @Test
    public void sessionGamesInTurnWithOneSkipped() throws Exception {
        DashboardActivity d = AppTest.logIn("sesion8");
        sessionList(d);
        nextGame(d);
        // The first game offers a skip.
        assertTrue(d.findViewById(R.id.GdetSaltarBtn).isEnabled());
        DashboardActivity fin = play(d, "300");
        AppTest.idleUntil("end-of-game page", () -> fin.getActiveFragment() instanceof FingameFragment);

        // Back on the session: the first game is played; tapping it again only shakes it
        Host.menu(fin, 0);
        ListView list = sessionList(fin);
        assertTrue(String.valueOf(list.getChildAt(0).getContentDescription()).endsWith("ya lo has JUGADO"));
        assertTrue(String.valueOf(list.getChildAt(1).getContentDescription()).startsWith("JUGAR A "));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping a played game vibrates for 100 ms and stays on the dashboard.
        assertEquals(100, shadowOf((Vibrator) fin.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(fin.getActiveFragment() instanceof DashboardFragment);

        // The second game is skipped: the third one comes next, and no second skip is offered
        nextGame(fin);
        // The title is kept so the wait can tell when the next game's page replaces it.
        String second = String.valueOf(((TextView) fin.findViewById(R.id.abs_title)).getText());
        fin.findViewById(R.id.GdetSaltarBtn).performClick();
        AppTest.idleUntil("third game", () -> !second.equals(String.valueOf(((TextView) fin.findViewById(R.id.abs_title)).getText()))
                && fin.findViewById(R.id.playButton).getVisibility() == View.VISIBLE);
        // After one skip the session offers no other.
        assertFalse(fin.findViewById(R.id.GdetSaltarBtn).isEnabled());

        // The third game ends the session: its summary of the three games with the countdown to the
        // next one, the day's game and the stats
        DashboardActivity fs = play(fin, "250");
        AppTest.idleUntil("end-of-session pages", () -> fs.getActiveFragment() instanceof FinsessionFragment
                && fs.findViewById(R.id.fses_Ses) != null);
        ViewPager results = (ViewPager) fs.findViewById(R.id.fsesPager);
        // The grid has one cell for each game of the session.
        assertEquals(3, ((GridView) results.findViewById(R.id.fses_Ses)).getAdapter().getCount());
        AppTest.idleUntil("countdown", () -> ((TextView) results.findViewById(R.id.segundos)).getText().length() > 0);
        // 30 days away the clock shows 30 d 1 h 2 min; a day and 1.5 s away no new session is asked
        // for (it would take the pages back to the first); at the end one is, not one a second
        Userton userton = FacebookJobTest.userton(fs);
        // 43,262 minutes plus 3.5 s is 2,595,723,500 ms.
        userton.setReloj(((30 * 24 + 1) * 60 + 2) * 60000L + 3500);
        AppTest.idleUntil("30 days", () -> "30".equals(((TextView) results.findViewById(R.id.dias)).getText().toString()));
        assertEquals("1", ((TextView) results.findViewById(R.id.horas)).getText().toString());
        assertEquals("2", ((TextView) results.findViewById(R.id.minutos)).getText().toString());
        results.setCurrentItem(1);
        // 86,401,500 ms is one day and 1.5 s, so the pages stay where they are.
        userton.setReloj(86401500);
        Host.settle();
        assertEquals(1, results.getCurrentItem());
        userton.setReloj(1500);
        // At 1.5 s the end is reached, and the new session's request brings the pages back to the
        // first.
        AppTest.idleUntil("new session asked for", () -> results.getCurrentItem() == 0);
        Host.settle();
        results.setCurrentItem(1);
        Host.settle();
        // The page stays at 1, so only one request was made.
        assertEquals(1, results.getCurrentItem());
        userton.setReloj(86400000);
        AppTest.idleUntil("day's game", () -> results.findViewById(R.id.GdetThumb) != null);
        results.setCurrentItem(2);
        AppTest.idleUntil("stats", () -> results.findViewById(R.id.Stats_ubi) != null);

        // Back to it with the server gone once the user is loaded: the stored session's results show
        Host.menu(fs, 2);
        // Registered before the menu move, so the address breaks only when the results page is
        // created, after the user load.
        unreachableFrom(fs, FinsessionFragment.class);
        Host.menu(fs, 0);
        AppTest.idleUntil("stored results", () -> fs.getActiveFragment() instanceof FinsessionFragment && fs.findViewById(R.id.fses_Ses) != null
                && fs.findViewById(R.id.loadingDashboard).getVisibility() == View.GONE);
        assertEquals(3, ((GridView) fs.findViewById(R.id.fses_Ses)).getAdapter().getCount());
    }

    /** The server goes out of reach when a page of that class is created (after the user load that opens it). */
    static void unreachableFrom(DashboardActivity d, Class<?> page) {
        // Not recursive, so only fragments added directly to the activity count. The callback is
        // never unregistered, so each later page of that class breaks the address again.
        d.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (page.isInstance(f)) System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
            }
        }, false);
    }
}
