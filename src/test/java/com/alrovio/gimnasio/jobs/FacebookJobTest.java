/*
 * Every test starts from the fake server, with the SDK's event log flushed only when asked and the
 * INTERNET permission granted. The button test follows the real SDK step by step: it captures the
 * intent the app asks for, starts the SDK's activity by hand, cancels its web dialog and passes
 * the result back to the log-in screen. The linking tests put a GraphUser into the activity's
 * Userton through reflection and then drive the password form or the registration pages. Their
 * outcome is checked by asking the server directly which account is linked to the Facebook id. The
 * find helper searches a view tree for the SDK dialog's WebView.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.event.EvFbLogin;
import com.alrovio.gimnasio.fragments.RegaccountFragment;
import com.alrovio.gimnasio.util.Userton;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Job 3: Facebook log-in with the real SDK 3.23.1. Facebook's service isn't here: the button opens
 * the SDK's web log-in at m.facebook.com, which can't load, and cancelling brings the form back. What
 * follows a Facebook answer (the Graph user, then linking it to an account) is run from the point
 * where the app holds that user.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobTest {

    @Before
    public void noFacebookTraffic() {
        AppTest.server();
        // Nothing of the SDK's own event log is sent to Facebook from a test
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
        // As the system grants the manifest's normal permissions at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    /**
     * The SDK's web dialog is never loaded, so the only exit tested is a cancel.
     */
    @Test
    public void theButtonOpensFacebooksWebLogInAndCancellingKeepsTheForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.Login_fb_btn).performClick();
        // The click has opened a Facebook session, which waits in OPENING for the SDK's activity.
        assertEquals(SessionState.OPENING, Session.getActiveSession().getState());
        // Robolectric records the activity the app asks for instead of starting it, so the test
        // starts it below with the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(com.facebook.LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The host starts the SDK's activity for the app's result
        ActivityController<com.facebook.LoginActivity> sdk = Robolectric.buildActivity(com.facebook.LoginActivity.class, asked.intent);
        // Set to the app's package because Robolectric otherwise leaves the calling package empty.
        shadowOf(sdk.get()).setCallingPackage(login.getPackageName());
        sdk.setup();
        Dialog web = ShadowDialog.getLatestDialog();
        // The dialog's WebView is found inside its window, and only the address it was asked to
        // load is read, since nothing is fetched.
        String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The address must be Facebook's mobile OAuth dialog for the app's id, asking for email
        // and birthday; %2C is the encoded comma.
        assertTrue(url, url.startsWith("https://m.facebook.com/") && url.contains("/dialog/oauth?client_id="
                + login.getString(R.string.facebook_app_id)) && url.contains("scope=email%2Cuser_birthday"));

        web.cancel();
        AppTest.idleUntil("sdk done", sdk.get()::isFinishing);
        // Robolectric does not pass the SDK's result back to the caller, so the test hands the
        // request code, result code and intent over itself.
        login.onActivityResult(asked.requestCode, shadowOf(sdk.get()).getResultCode(), shadowOf(sdk.get()).getResultIntent());
        assertTrue(Session.getActiveSession().isClosed());
        assertEquals(login.getString(R.string.Login_title), ((TextView) login.findViewById(R.id.Login_Title)).getText().toString());
    }

    @Test
    public void aPasswordLogInLinksTheFacebookUserWaitingForIt() throws Exception {
        // The account exists on the server before the form is filled in.
        AppTest.register("enlazada", "enlazada@correo.es");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // What the app keeps when Facebook answers with a user the server doesn't know
        userton(login).setFBuser(fbUser("fb-42", "enlazada.fb@correo.es"));
        ((EditText) login.findViewById(R.id.username)).setText("enlazada");
        ((EditText) login.findViewById(R.id.password)).setText("secreto");
        login.findViewById(R.id.loginBtn).performClick();
        // The log-in screen finishing marks the move to the dashboard.
        AppTest.idleUntil("dashboard", login::isFinishing);
        // The link is expected under the account's own mail, not under the mail the Facebook user
        // brought.
        AppTest.idleUntil("linked", () -> "enlazada@correo.es".equals(linkedMail("fb-42")));
    }

    @Test
    public void registeringAnUnknownFacebookUserFillsThePagesAndLinksIt() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        GraphUser fb = fbUser("fb-77", "luisa@correo.es");
        fb.setName("Luisa Face");
        // Facebook's MM/dd/yyyy birthday, which the page below should show as day-month-year
        // without leading zeros: 21-5-1990.
        fb.setBirthday("05/21/1990");
        fb.setProperty("gender", "female");
        // What the account page does when the server doesn't know the Facebook user
        userton(reg).setFBuser(fb);
        // The event is posted first, then initialize runs on each RegaccountFragment so that it
        // reads the Facebook user from Userton.
        EventBus.getDefault().post(new EvFbLogin());
        for (android.support.v4.app.Fragment f : reg.getSupportFragmentManager().getFragments()) {
            // instanceof also skips any null entry in the list of fragments.
            if (f instanceof RegaccountFragment) {
                ((RegaccountFragment) f).initialize();
            }
        }
        assertEquals("luisa@correo.es", Host.text(reg, R.id.Reg_email));
        assertEquals(View.GONE, reg.findViewById(R.id.Reg_fb_btn).getVisibility());
        assertEquals("Luisa Face", Host.text(reg, R.id.RegName));
        assertEquals("21-5-1990", Host.text(reg, R.id.RegBday2));
        assertEquals("Mujer", Host.text(reg, R.id.RegSex));

        RegisterJobTest.account(reg, "luisa@correo.es", "luisa", "clave2");
        reg.findViewById(R.id.reg1Btn).performClick();
        // Index 0 in the education chooser is enough to complete the second page.
        RegisterJobTest.choose(reg, R.id.RegEducation, 0);
        reg.findViewById(R.id.reg2Btn).performClick();
        AppTest.idleUntil("dashboard", reg::isFinishing);
        // The registration screen hands over to the dashboard before the link is checked.
        AppTest.follow(reg, DashboardActivity.class);
        AppTest.idleUntil("linked", () -> "luisa@correo.es".equals(linkedMail("fb-77")));
    }

    static GraphUser fbUser(String id, String mail) {
        // The GraphObject factory builds an empty GraphUser, and only its id and email are set
        // here.
        GraphUser u = GraphObject.Factory.create(GraphUser.class);
        u.setId(id);
        u.setProperty("email", mail);
        return u;
    }

    /** The app's Userton, as the activity holds it. */
    static Userton userton(Activity a) throws Exception {
        // getDeclaredField looks only at the activity's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = a.getClass().getDeclaredField("userton");
        // Needed because the field is not visible from this package.
        f.setAccessible(true);
        return (Userton) f.get(a);
    }

    /** The mail of the account the server links to this Facebook id (the app's "check" call), or null. */
    static String linkedMail(String fbId) {
        try {
            // The same "check" call the app makes, sent straight to the test server's base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(AppTest.server().getBase() + "/useroauth").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Closing the stream completes the request body before the response is read.
            try (OutputStream o = c.getOutputStream()) {
                o.write(("{\"type\":\"check\",\"provider\":\"Facebook\",\"id_provider\":\"" + fbId + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on an error status, and the catch below turns that
            // into an unchecked exception.
            com.google.gson.JsonObject r = com.google.gson.JsonParser.parseString(
                    new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // With no "mail" in the answer the result is null, so the waiting lambdas' equals
            // checks stay false and they keep waiting.
            return r.has("mail") ? r.get("mail").getAsString() : null;
        } catch (java.io.IOException e) {
            // Rethrown as unchecked, so the method declares no throws clause and can be called
            // from lambdas.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Searches depth first and checks the view itself before its children; the first match wins
     * and null means none was found.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof test stops the loop at once for views that have no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
