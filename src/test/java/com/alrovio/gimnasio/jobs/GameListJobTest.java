package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.event.EvGamelist;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** Job 9: the game list's locked and not-downloaded games, and a game's detail from it. */
@RunWith(RobolectricTestRunner.class)
public class GameListJobTest {

    /** The game's tile as the list's adapter makes it. */
    static View tile(DashboardActivity d, String name) {
        // Waits for both the page and its adapter; the adapter is set after the page becomes
        // active.
        AppTest.idleUntil("game list", () -> d.getActiveFragment() instanceof GamelistFragment
                && ((GridView) d.findViewById(R.id.gridJuegos)).getAdapter() != null);
        GridView grid = (GridView) d.findViewById(R.id.gridJuegos);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes a new tile on each call, so it reflects the adapter's data
            // at that moment, not the view on screen.
            View v = grid.getAdapter().getView(i, null, grid);
            // Matching the name plus a space keeps "Runas" from matching a longer name that only
            // starts with it.
            if (String.valueOf(v.getContentDescription()).startsWith(name + " ")) {
                return v;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void lockedAndNotDownloadedGamesThenADetail() throws Exception {
        DashboardActivity d = AppTest.logIn("listado9");
        Host.menu(d, 1);
        View runas = tile(d, "Runas");
        // The list holds all 8 games, the locked ones included.
        assertEquals(8, ((GridView) d.findViewById(R.id.gridJuegos)).getAdapter().getCount());
        assertEquals(View.GONE, runas.findViewById(R.id.capa_lock).getVisibility());
        assertEquals(View.VISIBLE, runas.findViewById(R.id.nube).getVisibility());
        // A premium game, for a user who is not: locked, and its tap leads to the upgrade page
        View caja = tile(d, "Abre la caja");
        assertEquals(View.VISIBLE, caja.findViewById(R.id.capa_lock).getVisibility());
        // Not clickable, yet performClick below still runs its click listener.
        assertFalse(caja.isClickable());
        assertTrue(String.valueOf(caja.getContentDescription()).endsWith("No se puede jugar"));
        caja.performClick();
        AppTest.idleUntil("upgrade page", () -> d.getActiveFragment() instanceof MejoraFragment);

        // An open game's detail downloads it; back on the list it is no longer marked for download
        PlayJobTest.detail(d, "Runas");
        // The detail's skip button goes back to the list after the download.
        d.findViewById(R.id.GdetSaltarBtn).performClick();
        AppTest.idleUntil("downloaded mark", () -> d.getActiveFragment() instanceof GamelistFragment
                && tile(d, "Runas").findViewById(R.id.nube).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tile(d, "Boom").findViewById(R.id.nube).getVisibility());

        // A later list (here the same games the other way round) replaces the one shown
        Host.settle();
        ArrayList<Game> later = new ArrayList<>(FacebookJobTest.userton(d).getJuegos());
        Collections.reverse(later);
        EventBus.getDefault().post(new EvGamelist(later));
        // The adapter's first item is the reversed list's first, so the new list was taken as is.
        assertEquals(later.get(0), ((GridView) d.findViewById(R.id.gridJuegos)).getAdapter().getItem(0));
    }
}
