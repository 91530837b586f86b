/*
 * Runs one game in a Crosswalk view. onCreate reads the game, its location and the session flags
 * from the intent, then either fetches the levels or downloads the game first. Every path ends in
 * onNivelesLoadedEvent, which stores the levels and calls loadGame. Server replies, download
 * progress and calls from the page come in as EventBus events, and the MAIN handlers update views
 * on the main thread. The Uba* methods pass the page's accessibility calls to the AccesibleFake
 * overlay, and onUbaActiveEvent sends activations back as JavaScript. A saved play stores the
 * score, captures the screen and shows the end buttons.
 */
package com.alrovio.gimnasio.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.event.EvGameDownloadProgress;
import com.alrovio.gimnasio.event.EvGameDownloaded;
import com.alrovio.gimnasio.event.EvNoSave;
import com.alrovio.gimnasio.event.EvPlayedGamePerf;
import com.alrovio.gimnasio.event.EvPlayedGameSaved;
import com.alrovio.gimnasio.event.EvPlayedNull;
import com.alrovio.gimnasio.event.EvUbVibration;
import com.alrovio.gimnasio.event.EvUbVolverJuegos;
import com.alrovio.gimnasio.event.accesibility.EvUbaActive;
import com.alrovio.gimnasio.event.accesibility.EvUbaAddArea;
import com.alrovio.gimnasio.event.accesibility.EvUbaDescription;
import com.alrovio.gimnasio.event.accesibility.EvUbaDisableDescription;
import com.alrovio.gimnasio.event.accesibility.EvUbaFocus;
import com.alrovio.gimnasio.event.accesibility.EvUbaInit;
import com.alrovio.gimnasio.event.accesibility.EvUbaNewPage;
import com.alrovio.gimnasio.event.accesibility.EvUbaRemArea;
import com.alrovio.gimnasio.helpers.GameDownloader;
import com.alrovio.gimnasio.helpers.WebAppInterface;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.view.AccesibleFake;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xwalk.core.XWalkView;

/**
 * Reproductor de juegos: carga el index.html del juego (assets o descargado) con WebAppInterface
 * como puente "Android" y le pasa el juego y sus niveles en la query. Guardada la partida, "siguiente"
 * vuelve al dashboard con el extra "fragment" ("fin juego" / "fin sesion") y "volver", a los juegos.
 */
public class XwalklcActivity extends AlrovioActivity {

    /** Resultado de mobapi.Niveles: los niveles del juego, tal cual los da el servidor. */
    public static class EvNivelesLoaded {
        /**
         * Level data as the server returned it, or the empty string when the game is unknown, the
         * device is offline or the request failed.
         */
        public String niveles;

        public EvNivelesLoaded(String niveles) {
            this.niveles = niveles;
        }
    }

    @BindView(R.id.botones_post) RelativeLayout botones_post;
    @BindView(R.id.endplaybtn_back) Button backbtn;
    @BindView(R.id.endplaybtn_next) Button nextbtn;
    @BindView(R.id.xwalkWorking) ProgressBar working;
    @BindView(R.id.botones_pre) RelativeLayout botones_pre;
    @BindView(R.id.saltar) Button saltar;
    @BindView(R.id.botones_novale) RelativeLayout botones_novale;
    @BindView(R.id.replaybtn) Button replayBtn;
    @BindView(R.id.xwalk_main) XWalkView mXWalkView;
    /**
     * Accessible overlay above the web view, attached to this activity in onCreate and driven by
     * the Uba* relays below.
     */
    @BindView(R.id.accesibleweb) AccesibleFake accesible;
    @BindView(R.id.webContainer) RelativeLayout webContainer;

    /**
     * Navigator that volverJuegos uses to set the next dashboard page.
     */
    @Inject Navigator capitan;

    /**
     * Game folder name, used both as the path segment under the games directory and as the juego
     * query value.
     */
    String juego;
    /**
     * "assets" reads from the APK's games folder and any other value from the app files directory.
     * The empty string means the game must be downloaded first, and a successful download sets it
     * to "data".
     */
    String location;
    /**
     * Replaced by each EvNivelesLoaded and kept between replays, so the replay button reloads with
     * the same levels.
     */
    String niveles = "";
    /**
     * Both flags come from intent extras with default false, and finJuego combines them to pick
     * the end page.
     */
    Boolean inSession;
    Boolean finSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwalklc);
        // Views must be bound before the listeners and the bridge below use them.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        juego = intent.getStringExtra("juego");
        location = intent.getStringExtra("location");
        inSession = intent.getBooleanExtra("inSession", false);
        finSession = intent.getBooleanExtra("finSession", false);

        accesible.attachBrowser(this);
        // Registered before any page is loaded, so the game's script finds the Android object from
        // its first run.
        mXWalkView.addJavascriptInterface(new WebAppInterface(this, getAccesibleOn(), this), "Android");

        saltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        replayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay hides the zero-score panel and reloads the page with the levels already
                // fetched, without asking the server again.
                botones_novale.setVisibility(View.GONE);
                loadGame();
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volverJuegos();
            }
        });
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finJuego();
            }
        });

        // Sin juego en el dispositivo se descarga primero; los eventos de descarga siguen
        if (!"".equals(location)) {
            // A missing location extra is null, which also lands here and later loads from the
            // files directory.
            cargaNiveles();
        } else if (mobapi.isOnline()) {
            // GameDownloader reports through EvGameDownloadProgress and EvGameDownloaded, handled
            // below. The pre-game buttons stay visible until the levels arrive.
            new GameDownloader(getApplicationContext(), this, juego).execute(juego);
        } else {
            showNetworkError();
        }
    }

    void cargaNiveles() {
        Game g = userton.getJuego(juego);
        // Without a known game or a connection the levels request is skipped, and the handler is
        // called directly, on this thread, with empty levels.
        if (g == null || !mobapi.isOnline()) {
            onNivelesLoadedEvent(new EvNivelesLoaded(""));
            return;
        }
        // Both outcomes go through the bus instead of touching views in the callback, so
        // onNivelesLoadedEvent runs on the main thread whatever thread the callback uses.
        mobapi.Niveles(new ApiCallback<String>() {
            @Override
            public void onApiResponse(String response) {
                EventBus.getDefault().post(new EvNivelesLoaded(response));
            }

            @Override
            public void onApiError(Error error) {
                EventBus.getDefault().post(new EvNivelesLoaded(""));
            }
        }, g.id);
    }

    void loadGame() {
        String base = "assets".equals(location) ? "file:///android_asset/games/"
                : "file://" + getFilesDir().getPath() + File.separator + Alrovio.LOCAL_GAME_DIR + File.separator;
        mXWalkView.load(base + juego + "/index.html?juego=" + Uri.encode(juego) + "&niveles=" + Uri.encode(niveles), null);
    }

    /** Fin de la partida: a la página de fin de juego, o a la de fin de sesión si esta acabó. */
    void finJuego() {
        Intent i = new Intent(this, DashboardActivity.class);
        // Example: inSession and finSession both false give "fin juego". inSession true with a
        // finished session gives "fin sesion", and finSession alone also forces it. getSession is
        // only consulted when inSession is true.
        boolean finSes = finSession || (inSession && userton.getSession().finished());
        i.putExtra("fragment", finSes ? "fin sesion" : "fin juego");
        // CLEAR_TOP brings back a dashboard already in the back stack and closes what sits above
        // it, instead of stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /** Vuelta al listado de juegos (página 1 del dashboard). */
    void volverJuegos() {
        // No activity is started here. The navigator's next page is set to 1 and the player
        // closes, returning to whatever is below it.
        capitan.setNext(1);
        finish();
    }

    /** Captura el juego en files/screenshot.png, que muestra la página de fin de juego. */
    public void TakeCaptura() {
        View v = webContainer;
        // A TextureView found inside the XWalkView is read with getBitmap. Otherwise the container
        // is drawn into a bitmap of its current size.
        TextureView tv = findXWalkTextureView(mXWalkView);
        try {
            Bitmap bm;
            if (tv != null) {
                bm = tv.getBitmap();
            } else {
                bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(bm));
            }
            // Overwrites the previous screenshot, and try-with-resources closes the stream even if
            // compress throws.
            try (OutputStream fOut = new FileOutputStream(new File(getFilesDir(), "screenshot.png"))) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            }
            bm.recycle();
        } catch (Exception e) {
            Log.e(Alrovio.DEBUG_TAG, "No se pudo capturar el juego: " + e);
        }
    }

    /**
     * Depth-first search in child order that returns the first TextureView it meets, or null when
     * the tree holds none.
     */
    TextureView findXWalkTextureView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextureView) return (TextureView) child;
            if (child instanceof ViewGroup) {
                TextureView tv = findXWalkTextureView((ViewGroup) child);
                if (tv != null) return tv;
            }
        }
        return null;
    }

    // Llamadas de accesibilidad desde el puente (hilo de JavaScript): pasan al hilo principal

    public void UbaInit(int ancho, int alto) {
        // The page's own dimensions travel in the event, and onUbaInitEvent pairs them with the
        // container's size.
        EventBus.getDefault().post(new EvUbaInit(ancho, alto));
    }

    public void UbaAddArea(String name, long[] coords, String description, String type, String event, int hide) {
        // hide travels as a String in the event and is turned back into an int by
        // onUbaAddAreaEvent.
        EventBus.getDefault().post(new EvUbaAddArea(name, coords, description, type, event, String.valueOf(hide)));
    }

    public void UbaRemArea(String name) {
        EventBus.getDefault().post(new EvUbaRemArea(name));
    }

    public void UbaNewPage(String desc) {
        EventBus.getDefault().post(new EvUbaNewPage(desc));
    }

    public void UbaDescription(String desc) {
        EventBus.getDefault().post(new EvUbaDescription(desc));
    }

    public void UbaRenameArea(final String name, final String rename) {
        // These two reach the overlay through runOnUiThread instead of an event, which also gets
        // the call onto the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accesible.rename(name, rename);
            }
        });
    }

    public void UbaFocus(String name) {
        EventBus.getDefault().post(new EvUbaFocus(name));
    }

    public void UbaBusy(final String estado) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accesible.busy(estado);
            }
        });
    }

    public void UbaDisableDescription() {
        EventBus.getDefault().post(new EvUbaDisableDescription());
    }

    /** Un área de la capa accesible se ha activado: se avisa a la página. */
    public void UbaActive(String name) {
        // Posting keeps evaluateJavascript on the main thread even when the caller is on another
        // thread.
        EventBus.getDefault().post(new EvUbaActive(name));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNivelesLoadedEvent(EvNivelesLoaded ev) {
        // Every route into the game passes here: a direct call when levels are skipped, the bus
        // event after the server call, and cargaNiveles after a download.
        niveles = ev.niveles;
        botones_pre.setVisibility(View.GONE);
        loadGame();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameDownloadedEvent(EvGameDownloaded e) {
        // Events for other games are ignored, so a download still finishing for an earlier game
        // cannot start this one.
        if (!e.game.equals(juego)) return;
        if (e.ok) {
            // Any value other than "assets" makes loadGame read from the files directory.
            location = "data";
            cargaNiveles();
        } else {
            showNetworkError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(EvGameDownloadProgress e) {
        // The bar leaves indeterminate mode on the first progress report, and the first value,
        // parsed as an int, becomes the progress.
        working.setIndeterminate(false);
        working.setProgress(Integer.parseInt(e.values[0]));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbVibrationEvent(EvUbVibration e) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(e.patt, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoSaveEvent(EvNoSave event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(R.string.noSaveWarning);
        builder.setTitle(R.string.noSaveTitle);
        // The negative button calls userton.QuitAviso. This warning is only posted while
        // userton.SaveAviso() returns true.
        builder.setNegativeButton(R.string.boton_nomas, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                userton.QuitAviso();
                dialog.cancel();
            }
        });
        builder.show();
    }

    // Llega en el hilo del puente: no toca vistas
    @Subscribe
    public void onPlayedGamePerfEvent(EvPlayedGamePerf ev) {
        userton.setLastPerformance(ev.perf);
    }

    /** Puntuación 0: la partida no cuenta, se ofrece repetirla. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayedNullEvent(EvPlayedNull ev) {
        botones_novale.setVisibility(View.VISIBLE);
    }

    /** Partida guardada (y enviada si hay red): se recuerda y se ofrece seguir. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayedGameSavedEvent(EvPlayedGameSaved ev) {
        // Game and score are stored first, so they are in userton before either end button can be
        // pressed.
        userton.setLastgame(ev.action.activity);
        userton.setLastScore(ev.action.score);
        // Captured before the end buttons are shown. Only webContainer is drawn, not the button
        // panels.
        TakeCaptura();
        // Sin red la partida queda en el dispositivo hasta el próximo envío
        if (!mobapi.isOnline() && userton.SaveAviso()) {
            // Posted from the main thread to a MAIN handler, so EventBus shows the dialog right
            // away, before the end buttons become visible.
            EventBus.getDefault().post(new EvNoSave(ev));
        }
        botones_post.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaInitEvent(EvUbaInit e) {
        // The overlay first takes the container's on-screen size, then the page's own width and
        // height from the event.
        accesible.resize(webContainer.getWidth(), webContainer.getHeight());
        accesible.init(e.Ancho, e.Alto);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaDescriptionEvent(EvUbaDescription e) {
        accesible.description(e.Description);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaAddAreaEvent(EvUbaAddArea e) {
        accesible.add_area(e.Name, e.Coords, e.Description, e.Type, e.Event, Integer.parseInt(e.Hide));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaRemAreaEvent(EvUbaRemArea e) {
        accesible.rem_area(e.Name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaFocusEvent(EvUbaFocus e) {
        accesible.focus(e.Name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaNewPageEvent(EvUbaNewPage e) {
        accesible.new_page(e.Description);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaActiveEvent(EvUbaActive e) {
        // JSONObject.quote wraps the name in double quotes and escapes it, so quotes or
        // backslashes in a name stay inside one JavaScript string.
        mXWalkView.evaluateJavascript("Ub_Accesible_active(" + JSONObject.quote(e.Name) + ")", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbaDisableDescriptionEvent(EvUbaDisableDescription e) {
        accesible.disable_description();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbVolverJuegos(EvUbVolverJuegos e) {
        // Same path as the back button: page 1, then finish.
        volverJuegos();
    }
}
