package com.alrovio.gimnasio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher as the system starts it: the app's Alrovio injects it, it opens the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherIsInjectedByTheAppAndOpensTheTutorial() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNotNull(splash.mobapi);
        assertNotNull(splash.userton);
        assertEquals(TutorialActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // One graph for the whole app: singletons are shared between screens
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertSame(splash.userton, again.userton);
    }
}
