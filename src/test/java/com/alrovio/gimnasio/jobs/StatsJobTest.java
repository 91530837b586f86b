/*
 * Checks the stats page and the premium full-stats page against actions posted straight to the
 * server. play() posts 32 daily scores of 100 for game 1 and one score of 300 for game 2 today.
 * The figures on screen are then compared with that arithmetic and with the server's own /stats
 * percentiles. The full-stats test makes the user premium with a coupon, then checks the gauge,
 * the 100-person grid, the period filter, the area filter and the evolution chart's point counts.
 * Reflection and a recording Canvas read what the chart and the gauge were given.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.fragments.FullStatsFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;
import com.alrovio.gimnasio.util.PrefUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Job 10: the stats page's five bars; for a premium user the full stats and the evolution chart. */
@RunWith(RobolectricTestRunner.class)
public class StatsJobTest {

    /** Game 1 (areas 4, 2, 1) scores 100 on 32 days, the last 30 and two more; game 2 (areas 3, 2, 1) 300 today. */
    static void play(String nick) throws Exception {
        // Day offsets 0 to 29 and 40 to 41 are kept and 30 to 39 are skipped, which gives 32
        // actions of game 1 with dbid equal to the offset.
        StringBuilder b = new StringBuilder("{\"actions\":[");
        for (int d = 0; d < 42; d++) {
            // Offset 0 is always kept, so the first action gets no leading comma and each later
            // one does.
            if (d < 30 || d >= 40) b.append(d == 0 ? "" : ",").append(action(d, 1, 100, d));
        }
        // dbid 99 stays clear of the day offsets 0 to 41 used above.
        b.append(",").append(action(99, 2, 300, 0));
        Pages.api(nick, "POST", "/action", b.append("]}").toString());
    }

    static String action(int dbid, int game, int score, int daysAgo) {
        // Moving back one hour puts even today's action before the current time, at the same time
        // of day as the others.
        String date = LocalDateTime.now().minusHours(1).minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return "{\"game\":" + game + ",\"score\":" + score + ",\"time\":60,\"level\":1,\"dbid\":" + dbid + ",\"date\":\"" + date + "\"}";
    }

    static String text(DashboardActivity a, int bar, int id) {
        // Each bar layout holds its own StatAreaIndex view, so the lookup first finds the bar and
        // then searches inside it.
        return ((TextView) a.findViewById(bar).findViewById(id)).getText().toString();
    }

    @Test
    public void statsPageShowsTheFiveAreaBarsAndFullStatsAreForPremiumOnly() throws Exception {
        DashboardActivity a = AppTest.logIn("estadistica1");
        play("estadistica1");
        // Menu entry 2 is expected to be the stats page.
        Pages.menu(a, 2, StatsFragment.class);
        AppTest.idleUntil("the bars", () -> text(a, R.id.Stats_Mem, R.id.StatAreaIndex).equals("100"));
        assertEquals("300", text(a, R.id.Stats_PR, R.id.StatAreaIndex));
        // 32 scores of 100 plus one of 300 make 3500 over 33 actions, 106.06, shown as 106.
        assertEquals("106", text(a, R.id.Stats_FE, R.id.StatAreaIndex)); // 3500 / 33
        assertEquals("106", text(a, R.id.Stats_Att, R.id.StatAreaIndex));
        assertEquals("106", text(a, R.id.Stats_ubi, R.id.StatAreaIndex));

        a.findViewById(R.id.goFullStats).performClick();
        // A user who is not premium is sent to the upgrade page instead of the full stats.
        Pages.page(a, MejoraFragment.class);

        // With the server out of reach the page still ends its wait
        System.setProperty("alrovio.server", "http://127.0.0.1:1/mobapi");
        Pages.menu(a, 2, StatsFragment.class);
        AppTest.idleUntil("no loading", () -> a.findViewById(R.id.loadingDashboard).getVisibility() == View.GONE);
    }

    @Test
    public void fullStatsByAreaAndFilterWithGaugeGridAndEvolution() throws Exception {
        AppTest.register("estadistica3", "estadistica3@correo.es");
        AppTest.register("estadistica4", "estadistica4@correo.es"); // plays nothing: below estadistica2
        // estadistica3 scores 1000 once today, which puts another user above the tested one in the
        // percentiles.
        Pages.api("estadistica3", "POST", "/action", "{\"actions\":[" + action(1, 2, 1000, 0) + "]}");
        DashboardActivity a = AppTest.logIn("estadistica2");
        play("estadistica2");
        AppTest.server().registerCoupon("ESTAD-2");
        Pages.api("estadistica2", "POST", "/cupon", "{\"cupon\":\"ESTAD-2\"}");
        // The coupon is redeemed through the API, so the app only sees the premium state once it
        // reloads the user.
        Pages.menu(a, 4, MicuentaFragment.class); // reloads the user, now premium
        Pages.menu(a, 2, StatsFragment.class);
        // Stored before the page opens, so the page reads it when it is created; the label
        // assertion below expects it to show as the month filter.
        new PrefUtils(a).saveToPrefs(PrefUtils.PREFS_FULLSTATS_FILTER, "3"); // saved from a longer list of filters
        a.findViewById(R.id.goFullStats).performClick();
        Pages.page(a, FullStatsFragment.class);
        TextView gauge = (TextView) a.findViewById(R.id.index_princ);
        // Last month counts offsets 0 to 29 (30 × 100) plus today's 300, which is 3300 over 31, or
        // 106.45, shown as 106.
        AppTest.idleUntil("the gauge", () -> gauge.getText().toString().equals("106")); // last month: 3300 / 31
        assertEquals("Último mes", ((TextView) a.findViewById(R.id.stat_btn_segment)).getText().toString());
        // the gauge's arc turns 3.6 degrees for each whole point of the global percentile
        double perc = assertPercentile(a, "mes", 5);
        float[] sweep = new float[1];
        // The Canvas subclass records the sweep angle of each arc drawn instead of painting it;
        // the last arc drawn is what is kept.
        a.findViewById(R.id.stat_perc_progress).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float angle, boolean center, Paint paint) {
                sweep[0] = angle;
            }
        });
        assertTrue(perc > 0);
        // The cast binds to perc before the multiplication, so whole points are used: 37.8 becomes
        // 37, then 133.2 degrees.
        assertEquals((int) perc * 3.6f, sweep[0], 0.01f);

        a.findViewById(R.id.stat_btn_segment).performClick();
        shadowOf(Pages.dialog()).clickOnItem(0);
        // The week covers offsets 0 to 6 (700) plus 300, which is 1000 over 8 actions, or 125.
        AppTest.idleUntil("last week", () -> gauge.getText().toString().equals("125")); // (700 + 300) / 8
        // evolution of the global index by day, today's 200 the newest: last 5, 30, all, 5 again
        ((ViewPager) a.findViewById(R.id.fstatsPager)).setCurrentItem(1);
        LineChart chart = (LineChart) a.findViewById(R.id.chart);
        AppTest.idleUntil("the chart", () -> entries(chart) != null);
        // Item (i + 1) % 3 picks 1, 2, then 0. Thirty days and all days give 30 and 32 points
        // (game 2 shares today with game 1), and five days gives 5.
        int[] sizes = {30, 32, 5};
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.stat_tamchart).performClick();
            shadowOf(Pages.dialog()).clickOnItem((i + 1) % 3);
            List<Entry> e = entries(chart);
            assertEquals(sizes[i], e.size());
            // The newest point is the last entry in each range.
            assertEquals(200f, e.get(e.size() - 1).getVal(), 0f);
        }
        ((ViewPager) a.findViewById(R.id.fstatsPager)).setCurrentItem(0);
        a.findViewById(R.id.stat_btn_areas).performClick();
        Pages.choose("Memoria");
        assertEquals("Memoria", ((TextView) a.findViewById(R.id.stat_btn_areas)).getText().toString());
        // Sid 4 in the week filter is read from the server after the area is switched to Memoria.
        assertPercentile(a, "semana", 4);
        assertTrue(Pages.api("estadistica2", "GET", "/stats?tipo=semana", null).getAsJsonArray().get(3)
                .getAsJsonObject().get("perc").getAsDouble() > 0);

        // Back from another page, the full stats show their pages again
        Pages.menu(a, 2, StatsFragment.class);
        // Back goes from the stats page to the full-stats page, whose views must be shown again.
        a.onBackPressed();
        AppTest.idleUntil("the pages again", () -> a.getActiveFragment() instanceof FullStatsFragment
                && a.findViewById(R.id.index_princ) != null && a.findViewById(R.id.index_princ).isShown());
    }

    /** The gauge's percentile and its grid of 100 people, filled last, show the server's percentile of the area. */
    static double assertPercentile(DashboardActivity a, String filter, int sid) throws Exception {
        JsonElement st = Pages.api("estadistica2", "GET", "/stats?tipo=" + filter, null);
        // sid is 1-based while the JSON array starts at 0, so sid 5 reads element 4.
        double exact = st.getAsJsonArray().get(sid - 1).getAsJsonObject().get("perc").getAsDouble();
        // The screen shows the percentile rounded to a whole number, so the comparison uses the
        // same rounding.
        long perc = Math.round(exact);
        AppTest.idleUntil("percentile", () -> ((TextView) a.findViewById(R.id.percentil)).getText().toString().equals("" + perc));
        ListAdapter grid = ((GridView) a.findViewById(R.id.PersonasGrid)).getAdapter();
        assertEquals(100, grid.getCount());
        // The grid fills from the end: with perc 37, items 63 to 99 are 1 and the rest are 0.
        for (int i = 0; i < 100; i++) assertEquals(i >= 100 - perc ? 1 : 0, grid.getItem(i));
        return exact;
    }

    /** The points the chart was given (its stand-in keeps them in a private field). */
    static List<Entry> entries(LineChart c) {
        try {
            Field f = LineChart.class.getDeclaredField("data");
            f.setAccessible(true);
            // The private field data stays null until the chart is given data, which lets the idle
            // wait poll this method.
            return f.get(c) == null ? null : ((LineData) f.get(c)).getDataSet().getEntries();
        } catch (ReflectiveOperationException e) {
            // The checked reflection failure is wrapped, so that the lambdas passed to idleUntil
            // can call this method.
            throw new IllegalStateException(e);
        }
    }
}
