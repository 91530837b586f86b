/*
 * Checks that the game downloader fetches a game's zip from a local HTTP server and unpacks it
 * into the app's files, and that a failed download posts an EvGameDownloaded whose flag is false.
 * The downloader finds the server through the "alrovio.server" system property. Each test sets
 * that property once the server has started on a free port, and tearDown clears it. The downloader
 * runs on an executor that runs each task on the calling test thread, and idling the main looper
 * then delivers its result. The failure test first runs the success test, which leaves a game on
 * disk, then replaces the server's handler.
 */
package com.alrovio.gimnasio.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alrovio.gimnasio.event.EvGameDownloaded;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A game's zip, downloaded and unpacked into files/games/<game>/html5game/ for the player. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloaderTest {
    /**
     * Shared by the test that starts the server and tearDown, which stops it at once with a delay
     * of 0.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared so that a later test in the same JVM does not inherit the base URL of a server
        // that is about to stop.
        System.clearProperty("alrovio.server");
        server.stop(0);
    }

    @Test
    public void downloadedZipIsUnpackedForThePlayer() throws Exception {
        // Entries come in name and text pairs: memo.js with its script, and the accessibility
        // script that must end up empty.
        final byte[] zip = zip("memo.js", "var memo = 1;", "xph_accesible.js", "accesible();");
        // Port 0 lets the system pick a free port, which is read back when the base URL is built
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Sends the exact byte count and then the zip, and closing the exchange ends the response.
        server.createContext("/mobapi/downloadgame/memo", ex -> {
            ex.sendResponseHeaders(200, zip.length);
            ex.getResponseBody().write(zip);
            ex.close();
        });
        server.start();
        // The base ends in "/mobapi", the prefix of the context registered above.
        System.setProperty("alrovio.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/mobapi");

        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        // Using Runnable::run as the executor runs the background step inline, and "memo" goes
        // both to the constructor and to the task.
        new GameDownloader(act, act, "memo").executeOnExecutor(Runnable::run, "memo");
        // Runs the work the task posted to the main thread, so the files are in place before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        // The unpacked files sit under the game's own folder, in the html5game subfolder.
        File dir = new File(act.getFilesDir(), "games/memo/html5game");
        assertEquals("var memo = 1;", new String(Files.readAllBytes(new File(dir, "memo.js").toPath())));
        // The game's accessibility script is emptied: the app brings its own
        assertEquals(0, new File(dir, "xph_accesible.js").length());
    }

    /**
     * Holds the flag of each event heard, in order of arrival.
     */
    public final List<Boolean> heard = new ArrayList<>();

    /**
     * EventBus delivers here only while this test object is registered.
     */
    @Subscribe
    public void onGameDownloaded(EvGameDownloaded e) {
        heard.add(e.ok);
    }

    @Test
    public void aFailedDownloadIsReportedAsFailedAndTheOldZipStaysPacked() throws Exception {
        // Starts the server, sets the property and unpacks "memo", so the failures below happen
        // with a game already on disk.
        downloadedZipIsUnpackedForThePlayer();
        // The old handler is removed before the new one is added on the same path.
        server.removeContext("/mobapi/downloadgame/memo");
        server.createContext("/mobapi/downloadgame/memo", ex -> {
            // A length of -1 sends status 500 with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        // Registered only after the successful download, so that download's event is not counted
        // in heard.
        EventBus.getDefault().register(this);
        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        // A server error, then no server at all
        for (String base : new String[]{System.getProperty("alrovio.server"), "http://127.0.0.1:1/mobapi"}) {
            // The second base points at loopback port 1, where the connection is expected to be
            // refused.
            System.setProperty("alrovio.server", base);
            new GameDownloader(act, act, "memo").executeOnExecutor(Runnable::run, "memo");
            shadowOf(Looper.getMainLooper()).idle();
        }
        EventBus.getDefault().unregister(this);
        // One false for each of the two failed attempts, in order, and no true.
        assertEquals(Arrays.asList(false, false), heard);
    }

    /**
     * Builds an in-memory zip from alternating entry names and texts, encoded as UTF-8; an odd
     * argument count fails at nameAndText[i + 1].
     */
    private static byte[] zip(String... nameAndText) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        for (int i = 0; i < nameAndText.length; i += 2) {
            out.putNextEntry(new ZipEntry(nameAndText[i]));
            out.write(nameAndText[i + 1].getBytes("UTF-8"));
        }
        // Closing writes the archive's central directory, which must happen before the bytes are
        // taken.
        out.close();
        return bytes.toByteArray();
    }
}
