package com.alrovio.gimnasio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.adapters.PregAdapter;
import com.alrovio.gimnasio.fragments.RegaccountFragment;
import com.alrovio.gimnasio.fragments.Regprofile2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.StubServer;

/** Registration's pager: the account page first; a valid account moves it to the profile page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws IOException {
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
    public void accountPageFirstThenTheProfilePage() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) reg.findViewById(R.id.registroPager);
        assertEquals(2, pager.getAdapter().getCount());
        Fragment cuenta = mostrada(pager);
        assertTrue(cuenta instanceof RegaccountFragment);

        ((EditText) cuenta.getView().findViewById(R.id.Reg_email)).setText("eva@correo.es");
        ((EditText) cuenta.getView().findViewById(R.id.reg_nickname)).setText("eva");
        ((EditText) cuenta.getView().findViewById(R.id.reg_password)).setText("clave");
        cuenta.getView().findViewById(R.id.reg1Btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(mostrada(pager) instanceof Regprofile2Fragment);
    }

    /** The page the pager is on, as added to the activity. */
    private static Fragment mostrada(ViewPager pager) {
        PagerAdapter a = pager.getAdapter();
        Fragment f = ((PregAdapter) a).getItem(pager.getCurrentItem());
        assertTrue(f.isAdded() && f.getView().getParent() == pager);
        return f;
    }
}
