package com.alrovio.gimnasio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric, its host here, doing the host's part only: it starts the
 * server replacement (stubs/server), points the app at it, launches the launcher activity from the
 * manifest as the system would, starts each activity the app asks for, and saves a screenshot of
 * the screen that shows to target/screens/start.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The "port" system property picks the port; without it, 0 takes any free one.
        StubServer server = new StubServer(Integer.getInteger("port", 0));
        server.start();
        // Set before the launch so the app already points at the server as it starts.
        System.setProperty("alrovio.server", server.getBase());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Fifty rounds: each runs the main looper, then opens whatever activity the shown one
            // started, so only the last one reached is captured.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(shown).getNextStartedActivity();
                if (next != null) {
                    shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                            .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                }
                // Real time passes so replies arriving off the main thread are there for the next
                // round.
                Thread.sleep(100);
            }
            View root = shown.getWindow().getDecorView();
            // Sized from the window the @Config qualifiers set: 360dp at xhdpi is 720 pixels wide.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screens/start.png");
            // Creates target/screens on the first run.
            out.getParentFile().mkdirs();
            try (FileOutputStream f = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            System.out.println("Pantalla: " + shown.getClass().getSimpleName() + " -> " + out.getAbsolutePath());
        } finally {
            // Stopped even when the launch fails, so the port is freed.
            server.stop();
        }
    }
}
