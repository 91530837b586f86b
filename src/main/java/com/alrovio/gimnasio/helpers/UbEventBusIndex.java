/*
 * Gives EventBus a prebuilt table of which classes receive which events, so that registering a
 * class can read its handler methods from here instead of scanning the class by reflection. The
 * static block fills one class-keyed map once, when the class loads, through putIndex, and
 * getSubscriberInfo only reads it afterwards. Each entry pairs a subscriber class with its handler
 * method names, the event type each method takes and, where given, the thread it runs on. EventBus
 * looks each listed method up by name and parameter type when the class registers, so the table
 * must match the subscriber classes exactly.
 */
package com.alrovio.gimnasio.helpers;

import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.activities.AlrovioActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.event.EvApiOk;
import com.alrovio.gimnasio.event.EvAreas;
import com.alrovio.gimnasio.event.EvEndSession;
import com.alrovio.gimnasio.event.EvErrorConnection;
import com.alrovio.gimnasio.event.EvFSArea;
import com.alrovio.gimnasio.event.EvFSevol;
import com.alrovio.gimnasio.event.EvFSfiltro;
import com.alrovio.gimnasio.event.EvFSstats;
import com.alrovio.gimnasio.event.EvGameDownloadProgress;
import com.alrovio.gimnasio.event.EvGameDownloaded;
import com.alrovio.gimnasio.event.EvGamelist;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvIAPConnected;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvMenuOpened;
import com.alrovio.gimnasio.event.EvNewSession;
import com.alrovio.gimnasio.event.EvNoSave;
import com.alrovio.gimnasio.event.EvPlayGame;
import com.alrovio.gimnasio.event.EvPlayGameSession;
import com.alrovio.gimnasio.event.EvPlayedGame;
import com.alrovio.gimnasio.event.EvPlayedGamePerf;
import com.alrovio.gimnasio.event.EvPlayedGameSaved;
import com.alrovio.gimnasio.event.EvPlayedNull;
import com.alrovio.gimnasio.event.EvRegAccount;
import com.alrovio.gimnasio.event.EvReloadGames;
import com.alrovio.gimnasio.event.EvResetSubPage;
import com.alrovio.gimnasio.event.EvResume;
import com.alrovio.gimnasio.event.EvReviewData;
import com.alrovio.gimnasio.event.EvSendActions;
import com.alrovio.gimnasio.event.EvTickSession;
import com.alrovio.gimnasio.event.EvTrainingsChecked;
import com.alrovio.gimnasio.event.EvUbVibration;
import com.alrovio.gimnasio.event.EvUbVolverJuegos;
import com.alrovio.gimnasio.event.EvUser;
import com.alrovio.gimnasio.event.EvUserChecked;
import com.alrovio.gimnasio.event.accesibility.EvUbaActive;
import com.alrovio.gimnasio.event.accesibility.EvUbaAddArea;
import com.alrovio.gimnasio.event.accesibility.EvUbaDescription;
import com.alrovio.gimnasio.event.accesibility.EvUbaDisableDescription;
import com.alrovio.gimnasio.event.accesibility.EvUbaFocus;
import com.alrovio.gimnasio.event.accesibility.EvUbaInit;
import com.alrovio.gimnasio.event.accesibility.EvUbaNewPage;
import com.alrovio.gimnasio.event.accesibility.EvUbaRemArea;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.FStats1Fragment;
import com.alrovio.gimnasio.fragments.FStats2Fragment;
import com.alrovio.gimnasio.fragments.FinsessionFragment;
import com.alrovio.gimnasio.fragments.Fses1Fragment;
import com.alrovio.gimnasio.fragments.FullStatsFragment;
import com.alrovio.gimnasio.fragments.GameFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;
import com.alrovio.gimnasio.fragments.Miperfil2Fragment;
import com.alrovio.gimnasio.fragments.MiperfilFragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.fragments.ProfileFragment;
import com.alrovio.gimnasio.fragments.AlrovioFragment;
import com.alrovio.gimnasio.util.ReviewData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus only uses this index if it is added to the bus through its builder; a class not listed
 * here gets no entry from this index.
 */
public class UbEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass that registers needs its own entry to be
     * found by key.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough because it is written only inside this static initializer,
        // which the JVM runs once before any other thread can read the class.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The second argument, true, asks EventBus to also look at the superclass when collecting
        // handlers; an entry given without a ThreadMode, as here, uses the default mode, where the
        // handler runs on the same thread that called post.
        putIndex(new SimpleSubscriberInfo(AlrovioActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogoutEvent", EvLogout.class),
        }));

        // MAIN makes EventBus deliver these events on the Android main thread, so the handlers may
        // touch views even when the event is posted from a background thread.
        putIndex(new SimpleSubscriberInfo(FStats1Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFSAreaEvent", EvFSArea.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFSfiltroEvent", EvFSfiltro.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFSstatsEvent", EvFSstats.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FinsessionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResetSubPageEvent", EvResetSubPage.class),
        }));

        // The longest entry: it receives the game and accessibility events from the web page.
        // EvPlayedGamePerf is the only one with no thread mode, so its handler runs on whatever
        // thread posted it, for example the thread on which WebAppInterface.UbPerfGame is called.
        // Every other entry here runs on the main thread.
        putIndex(new SimpleSubscriberInfo(XwalklcActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNivelesLoadedEvent", XwalklcActivity.EvNivelesLoaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGameDownloadedEvent", EvGameDownloaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDownloadProgressEvent", EvGameDownloadProgress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbVibrationEvent", EvUbVibration.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNoSaveEvent", EvNoSave.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayedGamePerfEvent", EvPlayedGamePerf.class),
            new SubscriberMethodInfo("onPlayedNullEvent", EvPlayedNull.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayedGameSavedEvent", EvPlayedGameSaved.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaInitEvent", EvUbaInit.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaDescriptionEvent", EvUbaDescription.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaAddAreaEvent", EvUbaAddArea.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaRemAreaEvent", EvUbaRemArea.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaFocusEvent", EvUbaFocus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaNewPageEvent", EvUbaNewPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaActiveEvent", EvUbaActive.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbaDisableDescriptionEvent", EvUbaDisableDescription.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUbVolverJuegos", EvUbVolverJuegos.class, ThreadMode.MAIN),
        }));

        // onResumeEvent has no thread mode, so it runs on the poster's thread, while the two
        // download events are moved to the main thread.
        putIndex(new SimpleSubscriberInfo(GameFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameDownloadedEvent", EvGameDownloaded.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGameDownloadProgressEvent", EvGameDownloadProgress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onResumeEvent", EvResume.class),
        }));

        putIndex(new SimpleSubscriberInfo(MejoraFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onIAPConnectedEvent", EvIAPConnected.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DashboardFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", EvUser.class),
        }));

        putIndex(new SimpleSubscriberInfo(Miperfil2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserCheckedEvent", EvUserChecked.class),
        }));

        // Mobapi subscribes like a screen does, so it receives the same EvUser posts as
        // DashboardFragment and ProfileFragment, and the same EvGamelist posts as ReviewData and
        // GamelistFragment. A single post reaches all of them. All seven handlers run on the
        // poster's thread.
        putIndex(new SimpleSubscriberInfo(Mobapi.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", EvUser.class),
            new SubscriberMethodInfo("onAreasEvent", EvAreas.class),
            new SubscriberMethodInfo("onPlayedGameEvent", EvPlayedGame.class),
            new SubscriberMethodInfo("onSendActionsEvent", EvSendActions.class),
            new SubscriberMethodInfo("onApiOkEvent", EvApiOk.class),
            new SubscriberMethodInfo("onGamelistEvent", EvGamelist.class),
            new SubscriberMethodInfo("onPlayedGamePerfEvent", EvPlayedGamePerf.class),
        }));

        putIndex(new SimpleSubscriberInfo(MiperfilFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserCheckedEvent", EvUserChecked.class),
        }));

        // The method name here is onUserChecked, not onUserCheckedEvent as in the two profile
        // fragments; the string must match the method actually declared in MisalertasFragment, or
        // registration fails.
        putIndex(new SimpleSubscriberInfo(MisalertasFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserChecked", EvUserChecked.class),
        }));

        // The first three handlers run on the poster's thread, while the session, game, loading
        // and error handlers are delivered on the main thread. EvNoSave reaches both this activity
        // and XwalklcActivity whenever it is posted.
        putIndex(new SimpleSubscriberInfo(DashboardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReviewDataEvent", EvReviewData.class),
            new SubscriberMethodInfo("onNewSessionEvent", EvNewSession.class),
            new SubscriberMethodInfo("onReloadGamesEvent", EvReloadGames.class),
            new SubscriberMethodInfo("onPlayGameSessionEvent", EvPlayGameSession.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEndSessionEvent", EvEndSession.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayGameEvent", EvPlayGame.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHideLoadingEvent", EvHideLoading.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onErrorConnectionEvent", EvErrorConnection.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNoSaveEvent", EvNoSave.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AlrovioFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onErrorConnectionEvent", EvErrorConnection.class, ThreadMode.MAIN),
        }));

        // Two of these event types are nested classes of FStats1Fragment, so moving or renaming
        // them there means changing these class literals as well.
        putIndex(new SimpleSubscriberInfo(FullStatsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvUpdtStatsEvent", FStats1Fragment.EvUpdtStats.class),
            new SubscriberMethodInfo("onFSfiltroEvent", EvFSfiltro.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFSStatstypeEvent", FStats1Fragment.EvFSStatstype.class),
        }));

        // ASYNC gives each of these handlers its own background thread, separate from both the
        // poster and the main thread. Several checks can therefore run at once, so any state they
        // share inside ReviewData is touched concurrently. The other three handlers run on the
        // poster's thread.
        putIndex(new SimpleSubscriberInfo(ReviewData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAreasCheckedEvent", ReviewData.EvAreasChecked.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPlacesCheckedEvent", ReviewData.EvPlacesChecked.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onEducationsCheckedEvent", ReviewData.EvEducationsChecked.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrainingsCheckedEvent", EvTrainingsChecked.class),
            new SubscriberMethodInfo("onGamelistEvent", EvGamelist.class),
            new SubscriberMethodInfo("onGamesCheckedEvent", ReviewData.EvGamesChecked.class),
            new SubscriberMethodInfo("onUserCheckedEvent", EvUserChecked.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(RegisterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRegAccountEvent", EvRegAccount.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(Fses1Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTickSessionEvent", EvTickSession.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GamelistFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGamelistEvent", EvGamelist.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FStats2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFSevolEvent", EvFSevol.class, ThreadMode.MAIN),
        }));

        // setFocus does not follow the on...Event naming, which does not matter here because the
        // index names the method directly; it runs on the main thread.
        putIndex(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", EvUser.class),
            new SubscriberMethodInfo("setFocus", EvMenuOpened.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class the entry itself reports, so a second entry for the same class
     * would replace the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not put in the map; that tells EventBus this index has no
        // information for the class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
