package com.alrovio.gimnasio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.helpers.WebAppInterface;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * The player opens a downloaded game; the page reports its score through the bridge, as a game
 * script does (no JavaScript runs here), against the server replacement (a saved play: jobs/PlayJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class XwalklcActivityTest {
    private ActivityController<XwalklcActivity> player;
    private XwalklcActivity a;
    private Userton userton;
    private WebAppInterface bridge;

    /** Logs in, lets the dashboard load the session and games, and opens "boom" as downloaded. */
    private void abreJuego(String nick) throws Exception {
        // First, before any activity, so this test's application gets its own event bus.
        AppTest.server();
        DashboardActivity dash = AppTest.logIn(nick);
        userton = dash.userton;
        // The player is opened only once the Userton holds both the session and "boom".
        AppTest.idleUntil("session and games", () -> userton.getSession() != null && userton.getJuego("boom") != null);

        // The game as GameDownloader leaves it
        File dir = new File(dash.getFilesDir(), "games/boom/html5game");
        dir.mkdirs();
        Files.write(new File(dir, "boom.js").toPath(), "juego();".getBytes());

        // check runs after the file is written, so it finds the game on disk.
        Intent intent = new Intent(dash, XwalklcActivity.class)
                .putExtra("juego", "boom")
                .putExtra("location", new CheckGame(dash).check("boom"))
                .putExtra("orientation", "horizontal")
                .putExtra("inSession", true);
        player = Robolectric.buildActivity(XwalklcActivity.class, intent).setup();
        a = player.get();
        // The levels come from the server before the page is opened
        AppTest.idleUntil("game page", () -> shadowOf(a.mXWalkView).getLastLoadedUrl() != null);
        // Calls on this object stand for the page's script calling the interface registered as
        // "Android".
        bridge = (WebAppInterface) shadowOf(a.mXWalkView).getJavascriptInterface("Android");
    }

    @After
    public void tearDown() {
        // Runs the player through the rest of its lifecycle before the next test.
        player.pause().stop().destroy();
        // The bus outlives each test's application: this test's Mobapi must not hear the next one
        EventBus.getDefault().unregister(a.mobapi);
    }

    @Test
    public void zeroScoreIsNotStoredAndOffersToReplay() throws Exception {
        abreJuego("jugador");
        bridge.UbFinGame("boom", "0", "20", "1");
        // Runs what the bridge call posted to the main thread before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, a.botones_novale.getVisibility());
        assertEquals(View.GONE, a.botones_post.getVisibility());
        // A zero score leaves no last game in the Userton.
        assertNull(userton.getLastgame());

        // Replay hides the zero-score buttons again.
        a.replayBtn.performClick();
        assertEquals(View.GONE, a.botones_novale.getVisibility());
    }
}
