/*
 * Tests the app's offline behaviour with Robolectric. network() switches the shadowed
 * ConnectivityManager between no active network and the one first seen, which is kept in red.
 * alert() reads the text of the latest alert dialog. One test checks that a play made without
 * network is sent along with the next online send. The other sends twice in a row, then checks
 * that Mobapi calls made offline answer their callbacks before returning.
 */
package com.alrovio.gimnasio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvSendActions;
import com.alrovio.gimnasio.fragments.FingameFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 19: without network the stored user, session and games serve; the play is sent once online. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobTest {

    /**
     * The network info seen on the first call to network(). It is kept so that network(true) can
     * put it back.
     */
    static NetworkInfo red;

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the first call reads it, because once the network has been switched off the active
        // network info is null.
        if (red == null) {
            red = cm.getActiveNetworkInfo();
        }
        // A null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(on ? red : null);
    }

    static String alert() {
        // Expects an alert dialog with an alert_text view to have been shown already.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_text)).getText().toString();
    }

    @Test
    public void offlinePlayIsKeptAndSentWithTheNextSend() throws Exception {
        DashboardActivity d = AppTest.logIn("sinred19");
        // The session and its next game are reached while still online, before the network goes
        // off.
        SessionJobTest.sessionList(d);
        SessionJobTest.nextGame(d);
        network(false);

        // A game that is not on the device can't be opened without network
        Host.menu(d, 1);
        // Boom is tapped with no network, and its download cannot start.
        GameListJobTest.tile(d, "Boom").performClick();
        assertEquals(d.getString(R.string.no_connection_game_download_text), alert());
        // The app stays on the game list instead of opening the game's detail.
        assertTrue(d.getActiveFragment() instanceof GamelistFragment);

        // The stored session, and its downloaded game played without network
        Host.menu(d, 0);
        SessionJobTest.sessionList(d);
        SessionJobTest.nextGame(d);
        // The session's next game opens in the player even without a connection.
        d.findViewById(R.id.thumbContainer).performClick();
        XwalklcActivity p = Host.player(d);
        // The score "500" is played until the player has saved it.
        Host.playUntilSaved(p, p.getIntent().getStringExtra("juego"), "500");
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        // The player warns that the play could not be saved.
        assertEquals(p.getString(R.string.noSaveWarning), shadowOf(aviso).getMessage().toString());
        p.findViewById(R.id.endplaybtn_next).performClick();
        DashboardActivity fin = Host.open(p, DashboardActivity.class);
        AppTest.idleUntil("end-of-game page", () -> fin.getActiveFragment() instanceof FingameFragment);
        // No server record comes back offline, so the records area is not shown.
        assertNotEquals(View.VISIBLE, fin.findViewById(R.id.records).getVisibility());

        // Online again: the replay's send takes the stored play with it, so the record is the offline score
        network(true);
        fin.findViewById(R.id.playagain).performClick();
        XwalklcActivity again = Host.player(fin);
        // This play scores "200", lower than the offline play.
        Host.playUntilSaved(again, again.getIntent().getStringExtra("juego"), "200");
        again.findViewById(R.id.endplaybtn_next).performClick();
        DashboardActivity fin2 = Host.open(again, DashboardActivity.class);
        AppTest.idleUntil("record", () -> fin2.getActiveFragment() instanceof FingameFragment
                && fin2.findViewById(R.id.records).getVisibility() == View.VISIBLE);
        // The record reads 500, not 200, which proves the stored offline play reached the server
        // with this send.
        assertEquals("500", ((TextView) fin2.findViewById(R.id.tuRecord)).getText().toString());
    }

    @Test
    public void twoSendsInARowBothEndAndOfflineCallsAnswerAtOnce() throws Exception {
        DashboardActivity d = AppTest.logIn("sinred19b");
        // Two send events are posted back to back. The test only needs both to be settled before
        // it goes on.
        EventBus.getDefault().post(new EvSendActions());
        EventBus.getDefault().post(new EvSendActions());
        Host.settle();

        // Offline, the stored games answer the caller; without a user, the session call ends in its error
        network(false);
        // mobapi is a private field, read through reflection so its calls can be made directly.
        Mobapi mobapi = ReflectionHelpers.getField(d, "mobapi");
        List<Object> answers = new ArrayList<>();
        mobapi.Games(new ApiArrayCallback<Game>() {
            public void onApiResponse(ArrayList<Game> data) {
                // Records how many games the stored list held.
                answers.add(data.size());
            }

            public void onApiError(Error error) {
            }
        });
        // An empty User replaces the logged-in one, so the session call has no user to work with.
        ReflectionHelpers.<Userton>getField(d, "userton").setUser(new User());
        mobapi.Session(new ApiCallback<SesContainer>() {
            public void onApiResponse(SesContainer response) {
            }

            public void onApiError(Error error) {
                answers.add(error);
            }
        });
        // Both answers are counted straight after the calls, with no idling in between, so both
        // callbacks ran before their calls returned.
        assertEquals(2, answers.size());
        // A non-zero count means the stored games answered.
        assertNotEquals(0, answers.get(0));
        // The session call answered with an Error that has its error field set.
        assertNotNull(((Error) answers.get(1)).error);
    }
}
