package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.FingameFragment;
import com.alrovio.gimnasio.fragments.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the session's games in turn from the dashboard, one skipped, then the third game. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    static ListView sessionList(DashboardActivity d) {
        Host.until("session games", () -> d.getActiveFragment() instanceof DashboardFragment
                && ((ListView) d.findViewById(R.id.listSes_activa)).getChildCount() == 3);
        Host.settle();
        return (ListView) d.findViewById(R.id.listSes_activa);
    }

    /** "Jugar sesión": the detail page of the session's next game, once it is on the device. */
    static void nextGame(DashboardActivity d) {
        d.findViewById(R.id.tut_btn).performClick();
        Host.until("session game", () -> d.getActiveFragment() instanceof GameFragment
                && d.findViewById(R.id.playButton).getVisibility() == View.VISIBLE);
    }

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
        assertTrue(d.findViewById(R.id.GdetSaltarBtn).isEnabled());
        DashboardActivity fin = play(d, "300");
        Host.until("end-of-game page", () -> fin.getActiveFragment() instanceof FingameFragment);

        // Back on the session: the first game is played; tapping it again only shakes it
        Host.menu(fin, 0);
        ListView list = sessionList(fin);
        assertTrue(String.valueOf(list.getChildAt(0).getContentDescription()).endsWith("ya lo has JUGADO"));
        assertTrue(String.valueOf(list.getChildAt(1).getContentDescription()).startsWith("JUGAR A "));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(100, shadowOf((Vibrator) fin.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(fin.getActiveFragment() instanceof DashboardFragment);

        // The second game is skipped: the third one comes next, and no second skip is offered
        nextGame(fin);
        String second = String.valueOf(((TextView) fin.findViewById(R.id.abs_title)).getText());
        fin.findViewById(R.id.GdetSaltarBtn).performClick();
        Host.until("third game", () -> !second.equals(String.valueOf(((TextView) fin.findViewById(R.id.abs_title)).getText()))
                && fin.findViewById(R.id.playButton).getVisibility() == View.VISIBLE);
        assertFalse(fin.findViewById(R.id.GdetSaltarBtn).isEnabled());

        // The third game is played; the session's result pages are opened in activities/ScreensTest
        play(fin, "250");
    }
}
