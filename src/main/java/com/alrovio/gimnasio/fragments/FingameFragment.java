/*
 * Shows the end-of-game screen for the last game played. It holds a screenshot thumbnail, a replay
 * button, a button for more games and, when online, the turecord and domina values fetched through
 * mobapi. onAttach injects mobapi, userton and checkGame before onCreateView uses them.
 * onCreateView looks up the game through userton; with no game or an empty name it asks the
 * activity for screen 0 and returns without wiring anything else. Replay goes through LaunchGame,
 * which picks the vertical or horizontal game activity.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.activities.XwalklcVActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.view.ThumbImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FingameFragment extends AlrovioFragment {
    @BindView(R.id.finjuego) ThumbImageView finjuego;
    @BindView(R.id.playagain) Button playagain;
    @BindView(R.id.showmoregames) Button masjuegos;
    @BindView(R.id.tuRecord) TextView tuRecord;
    @BindView(R.id.jugon) TextView jugon;
    @BindView(R.id.records) RelativeLayout records;
    /**
     * Optional binding, so it may be null. onCreateView touches it only in landscape, which relies
     * on that layout providing it.
     */
    @Nullable
    @BindView(R.id.thumbContainer) FrameLayout thumbContainer;
    @Inject Mobapi mobapi;
    @Inject Userton userton;
    @Inject CheckGame checkGame;
    private View rootView;
    DashboardActivity activity;
    /**
     * Set in onCreateView and captured by the replay button listener.
     */
    Game juego;

    public FingameFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_finjuego, container, false);
        ButterKnife.bind(this, rootView);
        activity = (DashboardActivity) getActivity();
        mobapi.lanzarJugado();

        juego = userton.getJuego(userton.getLastgame());
        // A missing game and an empty name both lead back to screen 0. Returning early skips the
        // listeners, the EvHideLoading post and the focus menu.
        if(juego == null) {
            activity.cambiaPantalla(0);
            return rootView;
        } else if("".equals(juego.name)) {
            activity.cambiaPantalla(0);
            return rootView;
        } else {
            activity.setTitulo(juego.name);
        }

        loadImage();
        // The last score from userton is placed into the fingamescore format string.
        finjuego.setContentDescription(String.format(getString(R.string.fingamescore),userton.getLastScore()));

        playagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchGame(juego);
            }
        });
        masjuegos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.verJuegos(v);
            }
        });

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Size the thumbnail to a 3:2 box filling the available height
            ViewTreeObserver vto = thumbContainer.getViewTreeObserver();
            // The listener stays registered, so it applies these sizes again on each later layout
            // pass.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Example: a measured height of 400 px gives a 600 by 400 container and a 540
                    // by 360 image, 90 percent of the box.
                    int AltoDisp = thumbContainer.getMeasuredHeight();
                    double dAncho = 1.5;
                    int Imwidth = (int) (AltoDisp * dAncho);
                    int Imheight = AltoDisp;

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
                    params.height = Imheight;
                    params.width = Imwidth;
                    thumbContainer.setLayoutParams(params);

                    finjuego.getLayoutParams().height = (int) (Imheight * 0.9);
                    finjuego.getLayoutParams().width = (int) (Imwidth * 0.9);
                    finjuego.requestLayout();
                }
            });
        }

        // When offline, no request is made and the record views are left as inflated.
        if (mobapi.isOnline()) {
            mobapi.Games(juego.id, new ApiCallback<Game>() {
                @Override
                public void onApiResponse(Game response) {
                    // The response can arrive after the fragment is detached, so isAdded guards
                    // getString and the view updates.
                    if (isAdded()) {
                        // A zero turecord shows the noRecord text; any other value is truncated to
                        // an int.
                        if (response.turecord != 0) tuRecord.setText(Integer.toString((int) response.turecord));
                        else tuRecord.setText(getString(R.string.noRecord));
                        jugon.setText(response.domina);
                        records.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(records);
                    }
                }

                @Override
                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

                }
            });
        }
        EventBus.getDefault().post(new EvHideLoading());
        // With accessibility on, focus moves to the menu after waitFocus milliseconds.
        if(activity.getAccesibleOn()) launchFocusMenu();
        return rootView;
    }

    /**
     * Reads screenshot.png from the app's internal files directory. createFromPath returns null
     * when the file is missing or unreadable, and the image view then keeps its current drawable.
     */
    public void loadImage(){
        Context context = getActivity().getApplicationContext();
        String path = context.getFilesDir().getPath();
        String fichero=path+"/screenshot.png";
        Drawable d = Drawable.createFromPath(fichero);
        if(d!=null) finjuego.setImageDrawable(d);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Alrovio alrovio = (Alrovio) activity.getApplication();
        alrovio.inject(this);
    }

    /**
     * checkGame.check maps the game's keyname to a location that is passed to the game activity.
     * An orientation of exactly "vertical" selects XwalklcVActivity, and any other value selects
     * XwalklcActivity. Each launch sends inSession as false.
     */
    public void LaunchGame(Game juego){
        String juegoK = juego.keyname;
        String location;
        location= checkGame.check(juegoK);

        Intent intent;
        if(juego.orientation.equals("vertical")){
            intent = new Intent(getActivity(), XwalklcVActivity.class);
        }else{
            intent = new Intent(getActivity(), XwalklcActivity.class);
        }
        intent.putExtra("juego", juegoK);
        intent.putExtra("location", location);
        intent.putExtra("orientation", juego.orientation);
        intent.putExtra("inSession", false);
        startActivity(intent);
    }

    public void launchFocusMenu(){
        // Handler() binds to the calling thread's looper. It is called from onCreateView, so
        // focusMenu runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.focusMenu();
            }
        },waitFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
