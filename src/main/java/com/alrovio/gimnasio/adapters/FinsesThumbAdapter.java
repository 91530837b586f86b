/*
 * Shows the games of a session on the finished-session screen, one tile per SessGame. Its flow
 * matches the dashboard adapter. `getView` reuses or inflates a row, binds a Thumb holder and
 * parses `played`. It then picks rounded "played" or "not played" box drawables, label, icon and
 * spoken description, and loads the thumbnail with Picasso. The list is held by reference, not
 * copied.
 */
package com.alrovio.gimnasio.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.view.ThumbImageView;

import java.util.ArrayList;

public class FinsesThumbAdapter extends BaseAdapter {

    private Activity activity;
    private Context mContext;
    ArrayList<SessGame> arrayitms;
    private int[] corners = {1,1,0,0};
    private float round = 0.25f;

    /**
     * The list and context are stored only for a non-null activity. Every method here reads
     * `arrayitms` without a null check, so this adapter needs a real activity.
     */
    public FinsesThumbAdapter(Activity activity, ArrayList<SessGame> listarray) {

        this.activity = activity;
        if (activity != null) {
            mContext = activity.getBaseContext();
            arrayitms = listarray;
            final Alrovio appState = (Alrovio) activity.getApplication();
            appState.inject(this);
        }
    }

    @Override
    public int getCount() {
        return arrayitms.size();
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

        @BindView(R.id.gl_thumb)
        ThumbImageView thumb;

        @BindView(R.id.ThumbBox)
        RelativeLayout box;

        @BindView(R.id.dash_playIcon)
        ImageView playIcon;

        /**
         * Only binds the views; unlike the dashboard holder it leaves their focus settings as the
         * layout defines them.
         */
        public Thumb(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflator = activity.getLayoutInflater();

        View v;
        // A recycled row is reused as-is; a new one is inflated with no parent, so its root layout
        // parameters are not resolved against the list.
        if (convertView == null) {
            v = inflator.inflate(R.layout.adapter_finses_thumb, null);
        } else {
            v = convertView;
        }
        Thumb view = new Thumb(v);
        SessGame itm = arrayitms.get(position);

        //setContentDescription
        int totalPlayed = Integer.parseInt( itm.played );
        if (totalPlayed > 0) {
            // The whole background drawable is replaced rather than just a colour, which keeps the
            // rounded shape defined by each drawable.
            view.box.setBackground(mContext.getResources().getDrawable(R.drawable.roundedboxplayed));
            view.playTxt.setText(mContext.getString(R.string.sesactiva_btn_jugado));
            view.playIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_jugado));
            v.setContentDescription( itm.game.name + " ya lo has JUGADO" );
        } else {
            view.box.setBackground(mContext.getResources().getDrawable(R.drawable.roundedboxnoplayed));
            view.playTxt.setText(mContext.getString(R.string.sesactiva_btn_jugar));
            view.playIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_jugar));
            v.setContentDescription("JUGAR A " +  itm.game.name );
        }

        {
            Game gm = itm.game;
            // The default thumb image covers both the loading time and a failed load. A reused
            // row's earlier request into the same view is cancelled by Picasso.
            Picasso.with(mContext)
                    .load(gm.thumbnail)
                    .placeholder(R.drawable.thumb)
                    .error(R.drawable.thumb)
                    .into(view.thumb);
        }
        return v;
    }

}
