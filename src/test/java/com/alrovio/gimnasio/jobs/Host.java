package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.helpers.WebAppInterface;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The host's part for the job tests: frames, the activity stack, the drawer and the game page. */
final class Host {
    private Host() {
    }

    /** Draws frames as the screen would while the clock runs, so the drawer's slide runs too. */
    static void frames(Activity a, int ms) {
        View root = a.getWindow().getDecorView();
        // The decor view must be laid out; a zero width or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // One frame per 50 ms of clock: 800 ms gives 16 frames; under 50 gives none.
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(frame));
        }
    }

    /** Lets the app's pending answers arrive (its first session load moves to the home page when it lands). */
    static void settle() {
        // 20 rounds: 2 seconds of looper time and about 1.5 seconds of real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Real time, so the app's background threads can finish and post their answers.
                Thread.sleep(75);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ActivityController<?> controller(Activity a) {
        // Read from the shadow's private "controller" field by reflection.
        return ReflectionHelpers.getField(shadowOf(a), "controller");
    }

    /** Starts the activity the app asked for from the given one, which is covered (or destroyed if finishing). */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // No started activity compares as null, so the assertion names the class that was
        // expected.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        // The covered activity is paused and stopped before the next one is set up, in the order
        // the system uses.
        ActivityController<?> c = controller(from).pause().stop();
        if (from.isFinishing()) {
            c.destroy();
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Starts the game player (landscape or vertical) that the app asked for. */
    static XwalklcActivity player(Activity from) {
        String cls = shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
        // A class name ending in "VActivity" means the vertical player; any other means the
        // landscape one.
        Class<? extends XwalklcActivity> c = cls.endsWith("VActivity") ? com.alrovio.gimnasio.activities.XwalklcVActivity.class : XwalklcActivity.class;
        return open(from, c);
    }

    /** The finished activity goes away and the one under it comes back. */
    static void close(Activity top, Activity under) {
        controller(top).pause().stop().destroy();
        // Restart before resume, as for an activity coming back from stopped.
        controller(under).restart().resume();
    }

    /** Opens the drawer with the menu icon and taps the entry at the position. */
    static void menu(DashboardActivity d, int position) {
        d.findViewById(R.id.icn_menu).performClick();
        frames(d, 800);
        ListView menu = (ListView) d.findViewById(R.id.menuDrawer);
        // The click gets a fresh row view; position doubles as the item id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        frames(d, 800);
    }

    /** Waits for the game page and reports the score through its bridge, as the game's script does. */
    static WebAppInterface bridge(XwalklcActivity p) {
        // The page counts as ready once any URL has been loaded into the game's WebView.
        AppTest.idleUntil("game page", () -> shadowOf((android.webkit.WebView) p.findViewById(R.id.xwalk_main)).getLastLoadedUrl() != null);
        // The bridge is the object registered on the WebView under the name "Android".
        return (WebAppInterface) shadowOf((android.webkit.WebView) p.findViewById(R.id.xwalk_main)).getJavascriptInterface("Android");
    }

    static void playUntilSaved(XwalklcActivity p, String game, String score) {
        bridge(p).UbFinGame(game, score, "20", "2");
        AppTest.idleUntil("end-of-play buttons", () -> p.findViewById(R.id.botones_post).getVisibility() == View.VISIBLE);
    }
}
