package com.alrovio.gimnasio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.alrovio.gimnasio.data.Daomobapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Log-in credentials: the typed password travels as its md5 inside Basic auth. */
@RunWith(RobolectricTestRunner.class)
public class UsertonTest {

    @Test
    public void basicAuthCarriesTheMd5OfTheTypedPassword() {
        Context app = RuntimeEnvironment.getApplication();
        PrefUtils prefs = new PrefUtils(app);
        Userton userton = new Userton(app, prefs, new Daomobapi(app));
        userton.setUsername("ana");
        userton.setPassword("gimnasio", true);

        // base64("ana:" + md5("gimnasio")); the md5 keeps its leading zero, as the server has it
        String expected = "YW5hOjA2ZTc4ZjljZTFjZjEyNjFlYzA0ZWZiYmNiYjk4MGEz";
        assertEquals(expected, userton.getBasicAuth());
        // Stored for the next start, which then skips the log-in (TutorialActivity)
        assertEquals(expected, prefs.getFromPrefs("__UBAUTH__", ""));
        // and kept out of the device log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(expected)));
    }
}
