package com.alrovio.gimnasio.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Shared by the job tests of the dashboard pages: the drawer menu's pages, dialogs, the user's own calls to the server. */
final class Pages {

    private Pages() {
    }

    /** Opens the drawer with its button, taps the entry and waits for the page the app shows. */
    static <T> T menu(DashboardActivity a, int entry, Class<T> page) {
        Host.menu(a, entry);
        return page(a, page);
    }

    /** Waits for the page on top of the dashboard to be of the given class. */
    static <T> T page(DashboardActivity a, Class<T> page) {
        // The class's simple name labels the wait.
        AppTest.idleUntil(page.getSimpleName(), () -> page.isInstance(a.getActiveFragment()));
        return page.cast(a.getActiveFragment());
    }

    /** Waits for a dialog to show and returns it. */
    static AlertDialog dialog() {
        // Both are checked: the latest dialog stays the latest after it is dismissed, until
        // another one is built.
        AppTest.idleUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the entry with that text in the list dialog that shows. */
    static void choose(String entry) {
        ListView l = dialog().getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Exact match on the item's text, case and accents included.
            if (entry.equals(l.getAdapter().getItem(i).toString())) {
                shadowOf(dialog()).clickOnItem(i);
                return;
            }
        }
        // No entry with that text: the test fails here rather than tapping a wrong item.
        throw new AssertionError(entry + " not in the list");
    }

    /** A call to the server as the user (password "secreto"), for what the test sets up or reads back. */
    static JsonElement api(String nick, String method, String path, String body) throws IOException {
        return api(nick, "secreto", method, path, body);
    }

    static JsonElement api(String nick, String password, String method, String path, String body) throws IOException {
        // Goes to the test server directly, not through the app.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTest.server().getBase() + path).openConnection();
        c.setRequestMethod(method);
        // The value is the Base64 of nick:md5(password), with no scheme word before it.
        c.setRequestProperty("Authorization", Base64.getEncoder().encodeToString(
                (nick + ":" + Utils.md5(password)).getBytes(StandardCharsets.UTF_8)));
        // A null body sends none; otherwise output is turned on before the body is written.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes getInputStream throw an IOException, so a refused call fails the
        // test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
