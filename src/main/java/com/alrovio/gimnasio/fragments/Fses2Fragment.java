/*
 * Shows the day's game with its thumbnail, up to three area bars and the user's record, and starts
 * the game when play is tapped. onAttach injects the four services through the application,
 * onCreateView binds the views and asks Mobapi.Daygame for the game, and that callback stores it,
 * resolves its location with CheckGame and calls initialize. initialize depends on juego being set
 * and on the fragment still being added; it wires both click listeners to LaunchGame and, when
 * online, asks Mobapi.Games for the record. LaunchGame picks the activity from the game's
 * orientation and passes the key and location as extras.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.activities.XwalklcVActivity;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.ThumbImageView;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fses2Fragment extends AlrovioFragment {
    /**
     * Filled in onAttach by Alrovio.inject, so they are null before the fragment is attached.
     */
    @Inject Userton userton;
    @Inject Mobapi mobapi;
    @Inject Daomobapi daomobapi;
    @Inject CheckGame checkGame;

    /**
     * The views are assigned by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.GdetThumb) ThumbImageView thumb;

    @BindView(R.id.Gdet_area1)
    TextView area1;
    @BindView(R.id.Gdet_barra1) ProgressBar barra1;
    @BindView(R.id.Gdet_area2) TextView area2;
    @BindView(R.id.Gdet_barra2) ProgressBar barra2;
    @BindView(R.id.Gdet_area3) TextView area3;
    @BindView(R.id.Gdet_barra3) ProgressBar barra3;
    @BindView(R.id.playButton) ImageView playbutton;
    /**
     * Set only by the Daygame callback; initialize and LaunchGame dereference it, so it must be
     * non-null before either runs.
     */
    public Game juego;
    @BindView(R.id.thumbContainer) FrameLayout thumbContainer;
    @BindView(R.id.tuRecord) TextView tuRecord;
    @BindView(R.id.jugon) TextView jugon;
    @BindView(R.id.records) RelativeLayout records;
    /**
     * The game's keyname, sent to the game activity as the "juego" extra.
     */
    public String game;
    /**
     * False when CheckGame.check returns an empty string for the keyname, true otherwise.
     */
    public Boolean ok;
    /**
     * Replaced by CheckGame.check in the Daygame callback and sent as the "location" extra.
     */
    public String locationgame = "data";
    private Context mContext;
    private Boolean inSession = false;
    private View rootView;
    protected Boolean focusMenu = false;

    public Fses2Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inSession = false;
        ok = true;
        // getActivity() is non-null here because onAttach has already run; this context is later
        // given to Picasso.
        mContext = getActivity().getBaseContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fses_2, container, false);
        ButterKnife.bind(this, rootView);

        // The request is asynchronous, so onCreateView returns the view before the game arrives;
        // on error the call is only logged and the views keep their layout defaults.
        mobapi.Daygame(new ApiCallback<Game>() {
            @Override
            public void onApiResponse(Game response) {
                juego = response;
                game = juego.keyname;
                locationgame = checkGame.check(juego.keyname);
                if (locationgame.equals(""))
                    ok = false;
                else
                    ok = true;
                initialize();
            }
            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                Log.d(Alrovio.DEBUG_TAG,"Error con el juego del día");
            }
        });

        return rootView;
    }
    public void initialize() {
        // The callback can arrive after the fragment is detached, and getResources() would then
        // throw, so nothing is touched unless it is still added.
        if (isAdded()) {
            setPlayable();
            playbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchGame();
                }
            });

            // While the image loads, and if loading fails, R.drawable.thumb is shown instead.
            Picasso.with(mContext)
                    .load(juego.thumbnail_big)
                    .placeholder(R.drawable.thumb)
                    .error(R.drawable.thumb)
                    .into(thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchGame();
                }
            });

            // Cargar areas
            if (!juego.areas.isEmpty()) {
                Area a;
                // The bars get fixed fill levels of 100, 60 and 30 whatever the area; only the
                // label and the drawable chosen from the area's sid vary.
                if (juego.areas.get(0) != null) {
                    a = juego.areas.get(0);
                    barra1.setProgress(100);
                    area1.setText(a.name);
                    barra1.setProgressDrawable(getResources().getDrawable(Utils.getProgressDrawable(a.sid)));

                }
                // The size checks avoid an IndexOutOfBoundsException when the game has fewer than
                // three areas; bars without an area keep their layout defaults.
                if (juego.areas.size() > 1 && juego.areas.get(1) != null) {
                    a = juego.areas.get(1);
                    barra2.setProgress(60);
                    area2.setText(a.name);
                    barra2.setProgressDrawable(getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
                }
                if (juego.areas.size() > 2 && juego.areas.get(2) != null) {
                    a = juego.areas.get(2);
                    barra3.setProgress(30);
                    area3.setText(a.name);
                    barra3.setProgressDrawable(getResources().getDrawable(Utils.getProgressDrawable(a.sid)));
                }
            }

            //Comprueba el tamaño de la imagen
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the thumbnail size is set from the container's measured height,
                // which is known only after a layout pass.
                ViewTreeObserver vto = thumbContainer.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Example: a measured height of 400 gives a 600 by 400 container and a 540
                        // by 360 thumbnail, scaled by 1.5 for width and 0.9 for the inner image.
                        int AltoDisp = thumbContainer.getMeasuredHeight();
                        double prop = 1.5;
                        int Imheight = AltoDisp;
                        int Imwidth = (int) (AltoDisp * prop);
                        // The cast throws ClassCastException if the container's parent is not a
                        // RelativeLayout.
                        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) thumbContainer.getLayoutParams(); //adjusted to control thumb Container Size
                        params.height = Imheight;
                        params.width = Imwidth;
                        thumbContainer.setLayoutParams(params);
                        thumb.getLayoutParams().height = (int) (Imheight * 0.9);
                        thumb.getLayoutParams().width = (int) (Imwidth * 0.9);
                        thumb.requestLayout();
                    }
                });
            }
            // RECORDS DE BASE DE DATOS
            if (mobapi.isOnline())
            mobapi.Games(juego.id, new ApiCallback<Game>() {
                @Override
                public void onApiResponse(Game response) {
                    if (isAdded()) {
                        // A record of 0 shows the noRecord string; any other value is cast to int,
                        // so any fraction is dropped.
                        if (response.turecord != 0)
                            tuRecord.setText(Integer.toString((int) response.turecord));
                        else
                            tuRecord.setText(getString(R.string.noRecord));
                        jugon.setText(response.domina);
                        records.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.SlideInUp)
                                .duration(1000)
                                .playOn(records);
                    }
                }

                // Errors are ignored, so the records panel is never shown for a failed request.
                @Override
                public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {

                }
            });

        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast needs the application class to be Alrovio; injection here happens before
        // onCreateView uses mobapi and checkGame.
        Alrovio alrovio = (Alrovio) activity.getApplication();
        alrovio.inject(this);
    }

    public void setPlayable() {
        thumb.setAlpha(1.0f);
        playbutton.setVisibility(View.VISIBLE);
    }

    /**
     * Only reachable through listeners set in initialize, so juego is already set; "vertical"
     * opens XwalklcVActivity and any other orientation opens XwalklcActivity.
     */
    public void LaunchGame() {
        Intent i;
        if (juego.orientation.equals("vertical")) {
            i = new Intent(getActivity(), XwalklcVActivity.class);
        }
        else {
            i = new Intent(getActivity(), XwalklcActivity.class);
        }
        i.putExtra("juego", game);
        i.putExtra("location", locationgame);
        i.putExtra("orientation",juego.orientation);
        // inSession is always sent as false and finSession as true, whatever the inSession field
        // holds.
        i.putExtra("inSession", false);
        i.putExtra("finSession", true);
        startActivity(i);
    }
}
