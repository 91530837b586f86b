package com.alrovio.gimnasio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.fragments.CuponFragment;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.EntrenamientoFragment;
import com.alrovio.gimnasio.fragments.EntrenamientosFragment;
import com.alrovio.gimnasio.fragments.FullStatsFragment;
import com.alrovio.gimnasio.fragments.GameFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.Miperfil2Fragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.fragments.MisdatosFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Every screen opens with its layout bound, reached as a user reaches it: the launcher, the
 * tutorial, log-in and the register and password pages linked from it, the drawer's pages and the
 * links inside them (upgrade, full stats, a training, the coupon), a game's page and its player
 * (the session's results: jobs/SessionJobTest). Screenshots go to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private ActivityController<? extends Activity> shown;

    @Test
    public void eachScreenOpensThroughTheAppsOwnNavigation() throws Exception {
        // Frames come at a screen's pace, so a page that lays out again on every pass (FStats1)
        // gets one pass a frame, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AppTest.server().registerCoupon("PANTALLAS");
        AppTest.register("pantallas", "pantallas@correo.es");

        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        TutorialActivity tut = (TutorialActivity) open(next(TutorialActivity.class));
        shot("tutorial");
        tut.findViewById(R.id.tut_pager_p3).performClick();
        idle();
        visibleIn(tut.findViewById(R.id.tutPager), R.id.tut_btn).performClick();

        LoginActivity login = (LoginActivity) open(next(LoginActivity.class));
        shot("login");
        ActivityController<? extends Activity> loginShown = shown;
        login.findViewById(R.id.login_register).performClick();
        assertNotNull(open(next(RegisterActivity.class)).findViewById(R.id.reg1Btn));
        shot("register");
        back(loginShown);
        login.findViewById(R.id.login_remember).performClick();
        open(next(RemembermeActivity.class));
        back(loginShown);
        ((EditText) login.findViewById(R.id.username)).setText("pantallas");
        ((EditText) login.findViewById(R.id.password)).setText("secreto");
        login.findViewById(R.id.loginBtn).performClick();

        DashboardActivity d = (DashboardActivity) open(next(DashboardActivity.class));
        page(DashboardFragment.class);
        shot("dashboard");
        menu(2, StatsFragment.class);
        d.findViewById(R.id.goFullStats).performClick();
        page(MejoraFragment.class);
        menu(3, EntrenamientosFragment.class);
        AdapterView<?> trainings = (AdapterView<?>) d.findViewById(R.id.menuEntrenamientos);
        trainings.performItemClick(trainings.getAdapter().getView(1, null, trainings), 1, 1);
        page(EntrenamientoFragment.class);
        shot("entrenamiento");
        menu(4, MicuentaFragment.class);
        menu(5, MisdatosFragment.class);
        menu(6, Miperfil2Fragment.class);
        shot("miperfil");
        menu(7, MisalertasFragment.class);
        shot("alertas");
        // A coupon makes the user premium, which opens the full stats
        menu(8, CuponFragment.class);
        ((EditText) d.findViewById(R.id.cupon)).setText("PANTALLAS");
        d.findViewById(R.id.btnCupon).performClick();
        waitFor(visible(d, R.id.cuponResult));
        d.findViewById(R.id.btn_train).performClick();
        page(DashboardFragment.class);
        waitFor(visible(d, R.id.logopremium2));
        menu(2, StatsFragment.class);
        d.findViewById(R.id.goFullStats).performClick();
        page(FullStatsFragment.class);
        shot("fullstats");

        // The vertical game from the list: its page, then its player's first screen
        AdapterView<?> grid = (AdapterView<?>) menu(1, GamelistFragment.class).getView().findViewById(R.id.gridJuegos);
        shot("juegos");
        for (int i = 0; i < grid.getCount(); i++) {
            if ("zoop".equals(((Game) grid.getItemAtPosition(i)).keyname)) grid.getAdapter().getView(i, null, grid).performClick();
        }
        page(GameFragment.class);
        waitFor(visible(d, R.id.playButton));
        shot("juego");
        ActivityController<? extends Activity> dashShown = shown;
        d.findViewById(R.id.thumbContainer).performClick();
        assertNotNull(open(next(XwalklcVActivity.class)).findViewById(R.id.xwalk_main));
        back(dashShown);
    }

    private Fragment menu(int pos, Class<? extends Fragment> page) throws Exception {
        shown.get().findViewById(R.id.icn_menu).performClick();
        idle();
        AdapterView<?> list = (AdapterView<?>) shown.get().findViewById(R.id.menuDrawer);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return page(page);
    }

    private Fragment current() {
        return ((DashboardActivity) shown.get()).getSupportFragmentManager().findFragmentById(R.id.pagina);
    }

    private Fragment page(Class<? extends Fragment> c) throws Exception {
        waitFor(() -> current() != null && current().getClass() == c && current().getView() != null);
        idle();
        return current();
    }

    /** What the shown activity asked the system to start, which must be that class. */
    private Intent next(Class<? extends Activity> c) throws Exception {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(shown.get()).getNextStartedActivity()) != null);
        assertEquals(c.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Starts an activity as the system would: the one shown goes to the background. */
    private Activity open(Intent i) throws Exception {
        if (shown != null) shown.pause().stop();
        shown = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        idle();
        return shown.get();
    }

    private void back(ActivityController<? extends Activity> previous) throws Exception {
        shown.pause().stop().destroy();
        shown = previous;
        shown.restart().resume();
        idle();
    }

    private static View visibleIn(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = visibleIn(((ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    private static BooleanSupplier visible(Object root, int id) {
        return () -> visibleIn(root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root, id) != null;
    }

    /** Two seconds of app time on the main thread, with the frames a screen would draw. */
    private void idle() throws Exception {
        for (int i = 0; i < 20; i++) step();
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (!shown.get().isFinishing()) frame();
        Thread.sleep(20);
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) fail("not reached on " + shown.get().getClass().getSimpleName());
        }
    }

    private Bitmap frame() {
        View v = shown.get().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private void shot(String name) throws Exception {
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
