/*
 * A game detail screen. It takes a game key, a location and flags from the fragment arguments and
 * looks the game up through userton. It shows the thumbnail, up to three area bars and the
 * player's records fetched from mobapi, and enables play once the game is available locally or
 * flagged ok. Otherwise it shows a loading block that @Subscribe handlers update with download
 * progress and completion events. onAttach injects the services before onCreate reads userton, and
 * onCreate must set game before onCreateView passes it to checkGame.check. Launching a game inside
 * a session sets reset, so a later EvResume removes this fragment.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.activities.XwalklcVActivity;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.event.EvGameDownloadProgress;
import com.alrovio.gimnasio.event.EvGameDownloaded;
import com.alrovio.gimnasio.event.EvPlayedGame;
import com.alrovio.gimnasio.event.EvResume;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.ThumbImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends AlrovioFragment {

    //INTERFAZ
    @BindView(R.id.GdetThumb) ThumbImageView thumb;
    /**
     * Doubles as the skip button inside a session and as the back-to-games button outside one.
     */
    @BindView(R.id.GdetSaltarBtn) Button saltar;
    @BindView(R.id.GdetPlayBtn) Button play;
    @BindView(R.id.Gdet_area1) TextView area1;
    @BindView(R.id.Gdet_barra1) ProgressBar barra1;
    @BindView(R.id.Gdet_area2) TextView area2;
    @BindView(R.id.Gdet_barra2) ProgressBar barra2;
    @BindView(R.id.Gdet_area3) TextView area3;
    @BindView(R.id.Gdet_barra3) ProgressBar barra3;
    /**
     * Loading block shown while the game is not yet playable; setPlayable hides it.
     */
    @BindView(R.id.Cargando) RelativeLayout bloquecargando;
    @BindView(R.id.playButton) ImageView playbutton;
    @BindView(R.id.thumbContainer) FrameLayout thumbContainer;
    @BindView(R.id.barras) RelativeLayout barras;
    @BindView(R.id.tuRecord) TextView tuRecord;
    @BindView(R.id.jugon) TextView jugon;
    @BindView(R.id.records) RelativeLayout records;
    /**
     * Receives the download percentage from onGameDownloadProgressEvent.
     */
    @BindView(R.id.Cargando_barra) ProgressBar cargando_barra;
    @BindView(R.id.tuRecLay) RelativeLayout tureclay;

    //SERVICES
    @Inject Userton userton;
    @Inject CheckGame checkGame;
    @Inject Mobapi mobapi;
    @Inject Daomobapi daomobapi;

    //RESOURCES
    private Context mContext;
    private View rootView;
    private DashboardActivity activity;

    //VARIOS
    Game juego;
    String game;
    /**
     * Default location sent to the player activity; replaced by the "location" argument when
     * present.
     */
    String locationgame = "data";
    /**
     * Set to true only when inSession is true, a session exists and session.gameSkipped is 0 or
     * less.
     */
    Boolean canSkip = false;
    /**
     * Stays null until LaunchGame runs inside a session; onResumeEvent checks it.
     */
    private Boolean reset;
    /**
     * When true, onCreateView makes the game playable without looking at the location returned by
     * checkGame.
     */
    Boolean ok;
    private Boolean inSession = false;
    private Session session;


    public GameFragment() {
        // Required empty public constructor

    }


    /**
     * Reads the arguments; without both "game" and "location" it asks the activity for screen 1
     * and leaves game and juego null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (DashboardActivity) getActivity();
        Bundle args = getArguments();

        //si no hay argumentos
        if (args == null) {
            activity.cambiaPantalla(1);
        }
        else {
            if (args.containsKey("game") && args.containsKey("location")) {
                locationgame = args.getString("location");
                game = args.getString("game");
                ok = args.getBoolean("ok");
                // Looks the game up by key in userton; onCreateView later removes the fragment
                // when this is null.
                juego = userton.getJuego(game);
                //si no se ha encontrado el juego, evitar error y finalizar
                if (!(juego instanceof Game)) {
                    // The removal is only committed here; the rest of onCreate still runs with a
                    // missing game.
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                }
                // getBoolean returns false when the key is absent, so a missing flag means not in
                // a session.
                inSession = args.getBoolean("inSession");
                if (inSession) {
                    //¿salto?
                    session = userton.getSession();
                    if (session != null) {
                        // Example: gameSkipped 0 gives canSkip true; gameSkipped 1 gives false, so
                        // the skip is offered only while no game has been skipped.
                        if (session.gameSkipped > 0) {
                            canSkip = false;
                        }
                        else {
                            canSkip = true;
                        }

                    }
                }
                //definir contexto
                mContext = getActivity().getBaseContext();

                //OCULTAR LOADING
                activity.hideLoading();
            }
            else {
                activity.cambiaPantalla(1);
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_game, container, false);
        ButterKnife.bind(this, rootView);
        // A non-empty location, or ok, means the game can be played now; otherwise it waits for
        // onGameDownloadedEvent.
        String location = checkGame.check(game);
        if (ok || !location.equals("")) {
            setPlayable();
        }
        else {
            //necesitamos ver si podemos bajarlo
            if (mobapi.isOnline()) {
                // While online, play is disabled, the loading block is shown and the thumbnail is
                // dimmed to 25% until setPlayable restores it.
                play.setEnabled(false);
                bloquecargando.setVisibility(View.VISIBLE);
                thumb.setAlpha(0.25f);

            }
            else {
                //No hay red: rojo.
                activity.showNetworkDGError();
            }
        }
        // A game that was not found removes the fragment, pops the back stack and makes this
        // method return null.
        if (juego == null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
        else {
            //CARGAR LA PANTALLA
            activity.setTitulo(juego.name);
            // Formats the localized play label with the game name for screen readers.
            String txtplay = getActivity().getResources().getString(R.string.accessibility_game_detail_play);
            String description = String.format(txtplay, juego.name);
            // The play icon is hidden from screen readers because thumbContainer announces the
            // same action.
            playbutton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            thumbContainer.setContentDescription(description);
            thumbContainer.setAccessibilityDelegate(new View.AccessibilityDelegate(){
                // The class name is set before and after the default call, so the container is
                // reported as a button whatever the default implementation writes.
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    info.setClassName(Button.class.getName());
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(Button.class.getName());
                }

                @Override
                public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                    event.setClassName(Button.class.getName());
                    super.onInitializeAccessibilityEvent(host, event);
                    event.setClassName(Button.class.getName());
                }
            });
            thumbContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchGame();
                }
            });
            // In a session the skip button is shown only while canSkip holds; otherwise it is
            // disabled and invisible but keeps its space.
            if (inSession) {
                //pintar botón de saltar
                if (canSkip) {
                    saltar.setEnabled(true);
                    saltar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Access is sent as "1" when the activity's accessible mode is on,
                            // else "0", along with the skip values "-1", "0", "0".
                            String access = "0";
                            if (activity.getAccesibleOn()) {
                                access = "1";
                            }
                            EventBus.getDefault().post(new EvPlayedGame(juego.keyname, "-1", "0", "0", access));
                            // The skip is recorded in the session and stored back in userton
                            // before playSession moves on to the next step.
                            session.skipGame(juego.keyname);
                            userton.setSession(session);
                            activity.playSession(null);
                        }
                    });
                }
                else {
                    saltar.setEnabled(false);
                    saltar.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // Outside a session the same button is relabelled and returns to the games list.
                saltar.setText(activity.getString(R.string.backgames));
                saltar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.verJuegos(v);
                    }
                });
            }
            // In landscape the container is resized after layout to a 3:2 box from its measured
            // height; for example a height of 400 gives a width of 600 and a thumbnail of 360 by
            // 540 (90%).
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewTreeObserver observer = thumbContainer.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int AltoDisp = thumbContainer.getMeasuredHeight();
                        double prop = 1.5;
                        int Imheight = AltoDisp;
                        int Imwidth = (int) (AltoDisp * prop);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
                        params.height = Imheight;
                        params.width = Imwidth;
                        String txtplay = activity.getResources().getString(R.string.accessibility_game_detail_play);
                        String description = String.format(txtplay, juego.name);
                        thumb.getLayoutParams().height = (int) (Imheight * 0.9);
                        thumb.getLayoutParams().width = (int) (Imwidth * 0.9);
                        thumb.requestLayout();
                        thumbContainer.setLayoutParams(params);
                        thumbContainer.setContentDescription(description);
                        // The play button gets its click listener only here, so it launches the
                        // game only in landscape.
                        play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchGame();
                            }
                        });
                    }
                });
            }
            // Shows the default thumb drawable while loading and on failure.
            Picasso.with(mContext).load(juego.thumbnail_big)
                    .placeholder(R.drawable.thumb).error(R.drawable.thumb).into(thumb);
            //visualizar barras
            String bartxt1 = "";
            String bartxt2 = "";
            String bartxt3 = "";
            // A game may list fewer than three areas; the bars it does not use stay empty.
            if (!juego.areas.isEmpty()) {

                // The bars show fixed fills of 100, 60 and 30 by position rather than values from
                // the game; their slide-in durations of 500, 750 and 1000 ms stagger the entrance.
                if (juego.areas.get(0) instanceof Area) {
                    Area a = juego.areas.get(0);
                    barra1.setProgress(100);
                    area1.setText(a.name);
                    bartxt1 = a.name;
                    barra1.setProgressDrawable(getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
                    YoYo.with(Techniques.SlideInUp).duration(500).playOn(barra1);
                    YoYo.with(Techniques.SlideInUp).duration(500).playOn(area1);
                }
                if (juego.areas.size() > 1 && juego.areas.get(1) instanceof Area) {
                    Area a = juego.areas.get(1);
                    barra2.setProgress(60);
                    area2.setText(a.name);
                    bartxt2 = a.name;
                    barra2.setProgressDrawable(getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
                    YoYo.with(Techniques.SlideInUp).duration(750).playOn(barra2);
                    YoYo.with(Techniques.SlideInUp).duration(750).playOn(area2);
                }
                if (juego.areas.size() > 2 && juego.areas.get(2) instanceof Area) {
                    Area a = juego.areas.get(2);
                    barra3.setProgress(30);
                    area3.setText(a.name);
                    bartxt3 = a.name;
                    barra3.setProgressDrawable(getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
                    YoYo.with(Techniques.SlideInUp).duration(1000).playOn(barra3);
                    YoYo.with(Techniques.SlideInUp).duration(1000).playOn(area3);
                }
            }
            // Unused bar names stay empty strings in the formatted description.
            String txtbarras = getActivity().getResources().getString(R.string.accessibility_game_detail_barras);
            String descbarras = String.format(txtbarras, bartxt1, bartxt2, bartxt3);
            barras.setContentDescription(descbarras);

            // mostrar récords
            if (mobapi.isOnline()) {
                // Fetches the player's record for this game; isAdded guards against a response
                // that arrives after the fragment is detached.
                mobapi.Games(juego.id, new ApiCallback<Game>() {
                    @Override
                    public void onApiResponse(Game response) {
                        if (isAdded()) {
                            // A record of 0 shows the no-record text; the spoken description still
                            // uses the number.
                            if (response.turecord != 0) {
                                tuRecord.setText(Integer.toString((int) response.turecord));
                            } else {
                                tuRecord.setText(getString(R.string.noRecord));
                            }
                            jugon.setText(response.domina);
                            records.setVisibility(View.VISIBLE);
                            // A non-empty server timestamp updates the time difference kept in
                            // userton.
                            if (!response.timestamp.equals("")) {
                                userton.setTimediff(response.timestamp);
                            }
                            String tuRec_base = activity.getResources().getString(R.string.accessibility_tu_record);
                            tureclay.setContentDescription(String.format(tuRec_base, Integer.toString((int)response.turecord)));
                            String domina_base = activity.getResources().getString(R.string.accessibility_domina);
                            jugon.setContentDescription(String.format(domina_base, response.domina));
                            YoYo.with(Techniques.SlideInUp).duration(1000).playOn(records);
                        }
                    }
                    // Errors are ignored, so the records block is not made visible.
                    @Override
                    public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

                    }
                });
            }
            //set focus on menu
            if (activity.getAccesibleOn()) {
                // Moves accessibility focus to the menu after a delay.
                launchFocusMenu();
            }
            return rootView;
        }
        return null;
    }

    /**
     * Injection runs here because onAttach comes before onCreate, which already needs userton.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        alrovio.inject(this);
    }

    /**
     * The stored download state is updated for every game's event, before filtering by the game
     * shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameDownloadedEvent(EvGameDownloaded e) {
        // actualizar estado del juego
        daomobapi.downloadGame(e.game, e.ok);
        // Another game's download leaves this screen as it is
        if (!e.game.equals(game)) return;
        // Saves the updated game as a one-element list through userton.
        juego.downloaded = e.ok;
        ArrayList<Game> juegos = new ArrayList<Game>();
        juegos.add(juego);
        userton.saveJuego(juegos);
        // habilitar juego, or tell that the download failed
        if (e.ok) {
            setPlayable();
        } else {
            bloquecargando.setVisibility(View.GONE);
            activity.showNetworkDGError();
        }
        // The download task carried by the event is cancelled once its result has been handled.
        e.task.cancel(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameDownloadProgressEvent(EvGameDownloadProgress e) {
        // Uses the first value as the percentage; a non-numeric value throws
        // NumberFormatException.
        cargando_barra.setProgress(Integer.parseInt(e.values[0]));
    }

    /**
     * Enables play, hides the loading block, restores full thumbnail opacity and shows the play
     * icon.
     */
    public void setPlayable() {
        play.setEnabled(true);
        bloquecargando.setVisibility(View.GONE);
        thumb.setAlpha(1f);
        playbutton.setVisibility(View.VISIBLE);
    }
    @Subscribe
    public void onResumeEvent(EvResume e) {
        // Only a game launched inside a session sets reset, so returning from it removes this
        // screen and pops the back stack.
        if (reset != null && reset == true) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void LaunchGame() {
        Intent intent;
        // "vertical" selects the portrait player; any other orientation uses the landscape one.
        if (juego.orientation.equals("vertical")) {
            intent = new Intent(getActivity(), XwalklcVActivity.class);
        }
        else {
            intent = new Intent(getActivity(), XwalklcActivity.class);
        }
        // Passes the game key, location, orientation and session flag to the player activity.
        intent.putExtra("juego", game);
        intent.putExtra("location", locationgame);
        intent.putExtra("orientation", juego.orientation);
        intent.putExtra("inSession", inSession);
        if (inSession == true) {
            reset = true;
        }
        startActivity(intent);
    }

    /**
     * Posts focusMenu after waitFocus milliseconds on a Handler bound to the calling thread's
     * looper.
     */
    public void launchFocusMenu() {
        Handler h = new Handler();
        final Runnable r = new Runnable()
        {
            public void run()
            {
                activity.focusMenu();
            }
        };
        h.postDelayed(r, waitFocus);
    }

}
