/*
 * Robolectric tests that play a game from its detail page through the HTML player to the
 * end-of-game page. detail() opens the game list from menu entry 1, taps a game's tile and waits
 * until the detail page shows its play button. From there, tapping the thumbnail opens the player
 * that suits the game: XwalklcActivity for Boom, XwalklcVActivity for Zoop. Host.playUntilSaved
 * then drives a score into the game. The last test trims a game's areas and points the app at a
 * path where every answer is a 404, then checks the failed download.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.activities.XwalklcVActivity;
import com.alrovio.gimnasio.fragments.FingameFragment;
import com.alrovio.gimnasio.fragments.GameFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

/** Job 7: a game from its detail page through the download and the player to the end-of-game page. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobTest {

    /** Opens the game list from the menu and taps the game's tile; returns once its detail page can play it. */
    static void detail(DashboardActivity d, String name) {
        // Entry 1 of the drawer menu is the game list.
        Host.menu(d, 1);
        GameListJobTest.tile(d, name).performClick();
        // The play button only becomes visible once the game can be played, so waiting on it
        // covers the download as well.
        AppTest.idleUntil("playable detail", () -> d.getActiveFragment() instanceof GameFragment
                && d.findViewById(R.id.playButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void gameFromItsDetailToTheEndOfGamePage() throws Exception {
        DashboardActivity d = AppTest.logIn("jugona7");
        detail(d, "Boom");
        // The detail page: the game's three areas and no record yet; the game is now on the device
        assertEquals("Percepción y rapidez", Host.text(d, R.id.Gdet_area1));
        // The first and third areas are checked by name.
        assertEquals("Funciones ejecutivas", Host.text(d, R.id.Gdet_area3));
        // The record area appears only after a wait, and for a new user it shows the noRecord
        // text.
        AppTest.idleUntil("record", () -> d.findViewById(R.id.records).getVisibility() == View.VISIBLE);
        assertEquals(d.getString(R.string.noRecord), Host.text(d, R.id.tuRecord));
        // The download unpacks into the app's files directory under games/<name>, which is how the
        // test knows the game is now on the device.
        assertTrue(new File(d.getFilesDir(), "games/boom/html5game/boom.js").exists());

        d.findViewById(R.id.thumbContainer).performClick();
        XwalklcActivity p = Host.open(d, XwalklcActivity.class);
        // The player is driven until it has saved the score "420".
        Host.playUntilSaved(p, "boom", "420");
        p.findViewById(R.id.endplaybtn_next).performClick();
        DashboardActivity fin = Host.open(p, DashboardActivity.class);
        AppTest.idleUntil("end-of-game page", () -> fin.getActiveFragment() instanceof FingameFragment
                && fin.findViewById(R.id.records).getVisibility() == View.VISIBLE);
        // The score shown and the record the server now holds
        assertTrue(String.valueOf(fin.findViewById(R.id.finjuego).getContentDescription()).contains("420"));
        // This is the user's first play, so the record equals the score just made.
        assertEquals("420", Host.text(fin, R.id.tuRecord));

        fin.findViewById(R.id.playagain).performClick();
        // Play again starts an activity with "juego" set to the same game. The test checks it but
        // does not follow it.
        assertEquals("boom", shadowOf(fin).getNextStartedActivity().getStringExtra("juego"));
        fin.findViewById(R.id.showmoregames).performClick();
        AppTest.idleUntil("more games", () -> fin.getActiveFragment() instanceof GamelistFragment);
    }

    @Test
    public void verticalGameOpensTheVerticalPlayer() throws Exception {
        DashboardActivity d = AppTest.logIn("vertical7");
        detail(d, "Zoop");
        d.findViewById(R.id.thumbContainer).performClick();
        XwalklcVActivity p = Host.open(d, XwalklcVActivity.class);
        // The vertical player also has a bridge to its page.
        assertTrue(Host.bridge(p) != null);
        // The player loads the game's index.html with the game named in the query, from the games
        // directory.
        assertTrue(shadowOf((WebView) p.findViewById(R.id.xwalk_main)).getLastLoadedUrl().contains("/games/zoop/index.html?juego=zoop"));
        Host.playUntilSaved(p, "zoop", "90");
        // "volver" goes back to the game list under the player
        p.findViewById(R.id.endplaybtn_back).performClick();
        assertTrue(p.isFinishing());
        // Host.close takes the finishing player off and brings the dashboard back.
        Host.close(p, d);
        // The player's speech engine goes with it
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        AppTest.idleUntil("game list", () -> d.getActiveFragment() instanceof GamelistFragment);
    }

    @Test
    public void aGameOfOneAreaWhoseDownloadFails() throws Exception {
        DashboardActivity d = AppTest.logIn("fallida7");
        Host.menu(d, 1);
        View runas = GameListJobTest.tile(d, "Runas");
        // Pending work is settled before the stored game is changed below.
        Host.settle();
        // The second and third areas are removed from the stored game, which makes it a game of
        // one area for this test.
        FacebookJobTest.userton(d).getJuego("runas").areas.subList(1, 3).clear();
        System.setProperty("alrovio.server", AppTest.server().getBase() + "/fuera"); // every answer a 404
        runas.performClick();
        AppTest.idleUntil("failed download", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(d.getString(R.string.no_connection_game_download_text), OfflineJobTest.alert());
        // After the failed download the play button stays invisible.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.playButton).getVisibility());
        assertEquals("Memoria", Host.text(d, R.id.Gdet_area1));
        // The second area field is empty because the game now has one area.
        assertEquals("", Host.text(d, R.id.Gdet_area2));
    }
}
