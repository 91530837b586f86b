package com.alrovio.gimnasio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.helpers.WebAppInterface;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The player opens a downloaded game; the page reports its score through the bridge, as a game
 * script does (no JavaScript runs here), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class XwalklcActivityTest {
    private StubServer server;
    private ActivityController<XwalklcActivity> player;
    private XwalklcActivity a;
    private Userton userton;
    private WebAppInterface bridge;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        server.start();
        System.setProperty("alrovio.server", server.getBase());
        post("/user", "{\"account\":{\"mail\":\"ana@example.com\",\"nickname\":\"ana\",\"password\":\"clave\"},"
                + "\"profile\":{\"name\":\"Ana\",\"birthday\":\"1990-3-7\",\"sex\":\"1\",\"place\":{\"pid\":\"11\"},\"education\":{\"id\":\"2\"}}}");

        // What the dashboard leaves behind: the user logged in, the session and the games known
        AlrovioActivity dash = Robolectric.buildActivity(AlrovioActivity.class).create().get();
        userton = dash.userton;
        dash.loadUser("ana", "clave", true);
        esperar(() -> userton.isLogued());
        dash.mobapi.Session(new ApiCallback<SesContainer>() {
            @Override public void onApiResponse(SesContainer r) { userton.setSession(r.session); }
            @Override public void onApiError(com.alrovio.gimnasio.data.api.models.Error e) { }
        });
        dash.mobapi.Games(new ApiArrayCallback<Game>() {
            @Override public void onApiResponse(ArrayList<Game> r) { userton.setJuegos(r); }
            @Override public void onApiError(com.alrovio.gimnasio.data.api.models.Error e) { }
        });
        esperar(() -> userton.getSession() != null && userton.getJuego("boom") != null);

        // The game as GameDownloader leaves it
        File dir = new File(dash.getFilesDir(), "games/boom/html5game");
        dir.mkdirs();
        Files.write(new File(dir, "boom.js").toPath(), "juego();".getBytes());

        Intent intent = new Intent(dash, XwalklcActivity.class)
                .putExtra("juego", "boom")
                .putExtra("location", new CheckGame(dash).check("boom"))
                .putExtra("orientation", "horizontal")
                .putExtra("inSession", true);
        player = Robolectric.buildActivity(XwalklcActivity.class, intent).setup();
        a = player.get();
        // The levels come from the server before the page is opened
        esperar(() -> shadowOf(a.mXWalkView).getLastLoadedUrl() != null);
        bridge = (WebAppInterface) shadowOf(a.mXWalkView).getJavascriptInterface("Android");
    }

    @After
    public void tearDown() {
        // The bus outlives each test's application: this test's Mobapi must not hear the next one
        EventBus.getDefault().unregister(a.mobapi);
        player.pause().stop().destroy();
        System.clearProperty("alrovio.server");
        server.stop();
    }

    @Test
    public void playedGameIsStoredSentAndLeadsToTheEndOfGamePage() throws Exception {
        String url = shadowOf(a.mXWalkView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://" + a.getFilesDir() + "/games/boom/index.html?juego=boom&niveles=%7B%22nivel%22"));

        bridge.UbFinGame("boom", "350", "20", "4");
        esperar(() -> a.botones_post.getVisibility() == View.VISIBLE);

        // The server has the play: it is the user's record for the game
        String records = get("/games/" + userton.getJuego("boom").id);
        assertTrue(records, records.contains("\"turecord\":350"));
        assertEquals("boom", userton.getLastgame());
        assertEquals(350, userton.getLastScore());
        assertTrue(new File(a.getFilesDir(), "screenshot.png").exists());

        a.nextbtn.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // One of the session's games is still to play
        assertEquals("fin juego", next.getStringExtra("fragment"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void zeroScoreIsNotStoredAndOffersToReplay() {
        bridge.UbFinGame("boom", "0", "20", "1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, a.botones_novale.getVisibility());
        assertEquals(View.GONE, a.botones_post.getVisibility());
        assertNull(userton.getLastgame());

        a.replayBtn.performClick();
        assertEquals(View.GONE, a.botones_novale.getVisibility());
    }

    /** Runs the main looper (Volley's replies) until the condition holds, 10 s at most. */
    private static void esperar(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 200 && !cond.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no llegó a tiempo", cond.call());
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBase() + path).openConnection();
        c.setRequestProperty("Authorization", userton.getBasicAuth());
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBase() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes("UTF-8"));
        }
        c.getResponseCode();
    }
}
