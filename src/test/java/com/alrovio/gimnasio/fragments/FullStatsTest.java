package com.alrovio.gimnasio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Userton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import com.alrovio.gimnasio.AppTest;

import stubserver.StubServer;

/**
 * The full-stats pages as the app reaches them: a premium user opens them from the dashboard, and
 * the gauge, the people grid and the evolution chart are filled from the server's stats; anyone
 * else gets the upgrade page, which here (no Google Play) says it can't sell.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)   // the canvas keeps what the views draw
public class FullStatsTest {

    private StubServer server;

    @Before
    public void startServer() throws IOException {
        // FStats1 lays out again on every layout pass: frames come at their own pace, as on a
        // device, rather than all at once within one idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AppTest.server();   // this test's application gets its own event bus
        server = new StubServer(0);
        server.start();
        System.setProperty("alrovio.server", server.getBase());
    }

    @After
    public void stopServer() {
        System.clearProperty("alrovio.server");
        server.stop();
    }

    @Test
    public void pagesFillGaugeGridAndChartFromTheUsersStats() throws Exception {
        String ana = registra("ana"), beto = registra("beto");
        server.registerCoupon("PREMIUM");
        post("/cupon", ana, "{\"cupon\":\"PREMIUM\"}");
        // ana: 80 yesterday, 60 today (index 70); beto: 40, below her, so she is at percentile 50
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String ayer = LocalDateTime.now().minusDays(1).format(f), hoy = LocalDateTime.now().format(f);
        post("/action", ana, "{\"actions\":[{\"dbid\":1,\"game\":1,\"score\":80,\"date\":\"" + ayer
                + "\"},{\"dbid\":2,\"game\":1,\"score\":60,\"date\":\"" + hoy + "\"}]}");
        post("/action", beto, "{\"dbid\":1,\"game\":1,\"score\":40,\"date\":\"" + hoy + "\"}");

        // The app starts logged in as ana (her auth kept from a previous log-in)
        new PrefUtils(RuntimeEnvironment.getApplication()).saveToPrefs("__UBAUTH__", ana);
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        espera(dash, DashboardFragment.class);   // the home page: ana is loaded
        dash.goFullStats(new View(dash));
        FStats1Fragment f1 = espera(dash, FStats1Fragment.class);
        FStats2Fragment f2 = espera(dash, FStats2Fragment.class);

        assertEquals("70", f1.index_princ.getText().toString());
        assertEquals(180f, dibuja(f1.arc).getDrawnArc(1).sweepAngle, 0.01f);   // 50 of 100

        ListAdapter grid = f1.personasG.getAdapter();
        assertEquals(100, grid.getCount());
        int llenas = 0;
        for (int i = 0; i < 100; i++) llenas += (Integer) grid.getItem(i);
        assertEquals(50, llenas);
        assertEquals(0, grid.getItem(49));   // the filled figures come last
        assertEquals(1, grid.getItem(50));

        // Two days played: yesterday's 80 on the left, above today's 60
        ShadowCanvas chart = dibuja(f2.chart);
        assertEquals(2, chart.getCirclePaintHistoryCount());
        assertEquals(1, chart.getLinePaintHistoryCount());
        assertTrue(chart.getDrawnCircle(0).centerX < chart.getDrawnCircle(1).centerX);
        assertTrue(chart.getDrawnCircle(0).centerY < chart.getDrawnCircle(1).centerY);
    }

    @Test
    public void othersGetTheUpgradePageWhichSaysThereIsNoGooglePlay() throws Exception {
        new PrefUtils(RuntimeEnvironment.getApplication()).saveToPrefs("__UBAUTH__", registra("beto"));
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        espera(dash, DashboardFragment.class);
        dash.goFullStats(new View(dash));
        espera(dash, MejoraFragment.class);

        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dash.getString(R.string.no_play_google), shadowOf(aviso).getMessage().toString());
        for (Fragment fr : dash.getSupportFragmentManager().getFragments())
            assertFalse(fr instanceof FullStatsFragment);
    }

    /** Lets the app's requests come back until the page shows the fragment, filled. */
    private <T extends Fragment> T espera(DashboardActivity dash, Class<T> cual) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fr : dash.getSupportFragmentManager().getFragments())
                if (cual.isInstance(fr) && listo(fr)) return cual.cast(fr);
            Thread.sleep(50);
        }
        throw new AssertionError(cual.getSimpleName() + " never shown");
    }

    private static boolean listo(Fragment fr) {
        if (fr instanceof FStats1Fragment)
            return ((FStats1Fragment) fr).personasG != null && ((FStats1Fragment) fr).personasG.getAdapter() != null;
        return !(fr instanceof FStats2Fragment) || ((FStats2Fragment) fr).stats != null;
    }

    private static ShadowCanvas dibuja(View v) {
        Canvas c = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        v.layout(0, 0, 300, 200);
        v.draw(c);
        return shadowOf(c);
    }

    /** Registers a user on the server; returns the auth the app keeps for her (password "clave"). */
    private String registra(String nick) throws IOException {
        post("/user", null, "{\"account\":{\"mail\":\"" + nick + "@correo.es\",\"nickname\":\"" + nick
                + "\",\"password\":\"clave\"},\"profile\":{}}");
        Userton u = new Userton(RuntimeEnvironment.getApplication(),
                new PrefUtils(RuntimeEnvironment.getApplication()), new Daomobapi(RuntimeEnvironment.getApplication()));
        u.setUsername(nick);
        u.setPassword("clave", true);
        return u.getBasicAuth();
    }

    private void post(String path, String auth, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (auth != null) c.setRequestProperty("Authorization", auth);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String r = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(r, r.contains("\"00\""));
    }
}
