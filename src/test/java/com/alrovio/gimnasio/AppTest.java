package com.alrovio.gimnasio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.helpers.UbEventBusIndex;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the job tests: the server replacement on a free loopback port, and the host's part. */
public final class AppTest {

    private static StubServer server;
    private static Application app;

    private AppTest() {
    }

    /**
     * The server replacement, started once for the test run; the app is pointed at it. Called first
     * in a test, before any activity: the default EventBus lives as long as the JVM, so each test's
     * application gets a new one, and the subscribers of earlier tests' applications hear nothing.
     */
    public static synchronized StubServer server() {
        // Robolectric gives each test a new Application, so a changed instance marks a new test.
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            try {
                // Replaces EventBus's static default instance by reflection; the new one is built
                // with UbEventBusIndex.
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, EventBus.builder().addIndex(new UbEventBusIndex()).build());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // One server for the whole run; port 0 takes a free loopback port.
        if (server == null) {
            try {
                server = new StubServer(0);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("alrovio.server", server.getBase());
        return server;
    }

    /** Lets the clock run, as on a device, while the app's requests go to the server, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier done) {
        // At most 200 rounds: 20 s of looper time and about 10 s of real time before the test
        // fails.
        for (int i = 0; i < 200; i++) {
            // Advancing the looper clock runs delayed posts as well as queued ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // Real time for replies handled on other threads.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the wait goes on.
                Thread.currentThread().interrupt();
            }
        }
        fail("not reached: " + what);
    }

    /** Starts the activity that the app asked the system for from the given one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // This takes the intent off the activity's queue, so a second call for the same start sees
        // none.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing start compares null with the expected name, failing with a message instead of
        // a NullPointerException.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Registers a user on the server as the registration pages send it; the password is "secreto". */
    public static void register(String nick, String mail) throws IOException {
        // Nick and mail go into the JSON unescaped, so they must hold no quote or backslash.
        String body = "{\"account\":{\"mail\":\"" + mail + "\",\"nickname\":\"" + nick
                + "\",\"password\":\"secreto\",\"status\":\"\",\"alarma\":\"\",\"created\":\"\"},"
                + "\"profile\":{\"name\":\"" + nick + "\",\"birthday\":\"1990-3-7\",\"sex\":\"1\","
                + "\"place\":{\"pid\":\"11\",\"name\":\"Madrid\",\"childs\":[]},"
                + "\"education\":{\"id\":\"2\",\"name\":\"Secundaria\"},\"how\":\"\"},\"oauth\":\"\",\"timestamp\":\"\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(server().getBase() + "/user").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The status is checked first, because for an error status getInputStream throws instead
        // of returning the body. Success also needs "00" in the answer.
        if (c.getResponseCode() != 200 || !new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"00\"")) {
            fail("registration refused for " + nick);
        }
    }

    /** Registers the user and logs in through the log-in screen; returns the dashboard it opens. */
    public static DashboardActivity logIn(String nick) throws IOException {
        register(nick, nick + "@correo.es");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(nick);
        ((EditText) login.findViewById(R.id.password)).setText("secreto");
        login.findViewById(R.id.loginBtn).performClick();
        // The log-in screen finishes once it has started the dashboard.
        idleUntil("dashboard after log-in", () -> login.isFinishing());
        DashboardActivity d = follow(login, DashboardActivity.class);
        // The session's answer moves the dashboard to its home page: a tap made before it is undone
        idleUntil("today's session", () -> d.getActiveFragment() instanceof DashboardFragment
                && ((ListView) d.findViewById(R.id.listSes_activa)).getChildCount() > 0);
        return d;
    }
}
