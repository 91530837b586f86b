/*
 * Fills the dashboard grid or list with one tile per session game. Each tile shows the game's
 * thumbnail, and a coloured box, label and icon that tell whether the game has been played.
 * `getView` reuses a recycled row when one is given, binds a fresh Thumb holder to it and reads
 * `played` from the SessGame at that position. It then sets green "played" or blue "play" styling
 * plus a spoken content description, and asks Picasso to load the thumbnail. The list passed in is
 * kept by reference, not copied. Changes to it show up only when the owning view re-queries the
 * adapter.
 */
package com.alrovio.gimnasio.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.view.ThumbImageView;

import java.util.ArrayList;

/**
 * Both constructors store the list and context only when `activity` is non-null. With a null
 * activity, `getCount` reports 0.
 */
public class DashThumbAdapter extends BaseAdapter {

    private Activity activity;
    private Context mContext;
    ArrayList<SessGame> arrayitms;
    /**
     * Passed to each Thumb holder; stays 0 when the two-argument constructor is used.
     */
    private int Alto = 0;

    public DashThumbAdapter (Activity activity, ArrayList<SessGame> listarray) {
        this.activity = activity;
        if (activity != null) {
            mContext = activity.getBaseContext();
            arrayitms = listarray;
            final Alrovio appState = (Alrovio) activity.getApplication();
            appState.inject(this);
        }
    }

    public DashThumbAdapter(DashboardActivity activity, ArrayList<SessGame> listarray, int alto) {

        this.activity = activity;
        if (activity != null) {
            mContext = activity.getBaseContext();
            arrayitms = listarray;
            final Alrovio appState = (Alrovio) activity.getApplication();
            appState.inject(this);
            Alto = alto;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a view can attach this adapter before any data exists.
        return arrayitms == null ? 0 : arrayitms.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayitms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static public class Thumb {
        @BindView(R.id.dash_playText)
        TextView playTxt;

        @BindView(R.id.ThumbImg)
        ThumbImageView thumb;

        @BindView(R.id.ThumbBox)
        FrameLayout box;

        @BindView(R.id.dash_playIcon)
        ImageView playIcon;

        @BindView(R.id.ThumbContainer)
        RelativeLayout thumbContainer;

        /**
         * Children are made non-focusable so that focus and clicks go to the row itself, which
         * carries the content description. Otherwise a focusable child could take the item's click
         * and selection.
         */
        public Thumb(View view, int alto) {
            ButterKnife.bind(this, view);
            box.setFocusable(false);
            box.setFocusableInTouchMode(false);
            thumb.setFocusable(false);
            thumb.setFocusableInTouchMode(false);
            playIcon.setFocusable(false);
            playIcon.setFocusableInTouchMode(false);
            playTxt.setFocusable(false);
            playTxt.setFocusableInTouchMode(false);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating with a null parent means the row's root layout parameters are not applied
        // against the grid or list.
        LayoutInflater inflator = activity.getLayoutInflater();

        View v;
        if (convertView == null) {
            v = inflator.inflate(R.layout.adapter_dash_thumb, null);
        } else {
            v = convertView;
        }
        // A new holder is built and re-bound on every call, even for a recycled row, so each field
        // is looked up again each time.
        Thumb view = new Thumb(v, this.Alto);
        SessGame itm = arrayitms.get(position);

        //setContentDescription
        int totalPlayed = Integer.parseInt( itm.played );
        if (totalPlayed > 0) {
            view.box.setBackgroundColor(mContext.getResources().getColor(R.color.Verde));
            view.playTxt.setText(mContext.getString(R.string.sesactiva_btn_jugado));
            view.playIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_jugado));
            v.setContentDescription( itm.game.name + " ya lo has JUGADO" );
        } else {
            view.box.setBackgroundColor(mContext.getResources().getColor(R.color.azul));
            view.playTxt.setText(mContext.getString(R.string.sesactiva_btn_jugar));
            view.playIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_jugar));
            v.setContentDescription("JUGAR A " +  itm.game.name );
        }

        {
            Game gm = itm.game;
            // The placeholder shows while the image loads and the error image replaces it if
            // loading fails. Picasso also cancels any earlier load into the same view when a
            // recycled row is reused.
            Picasso.with(mContext)
                    .load(gm.thumbnail)
                    .placeholder(R.drawable.thumb)
                    .error(R.drawable.thumb)
                    .into(view.thumb);
        }
        return v;
    }

}
