/*
 * Backs a grid where each list entry becomes one ImageView: a filled figure for the value 1 and an
 * empty one for any other value. Positions double as item ids.
 */
package com.alrovio.gimnasio.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrovio.gimnasio.R;

import java.util.ArrayList;

/**
 * Rejilla de "personas como tú": una figura por punto de percentil, 1 rellena y 0 vacía.
 */
public class StatsPersonAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Integer> personas;

    public StatsPersonAdapter(Context context, ArrayList<Integer> personas) {
        mContext = context;
        this.personas = personas;
    }

    @Override
    public int getCount() {
        return personas.size();
    }

    @Override
    public Object getItem(int position) {
        return personas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as an ImageView, while a new one keeps the default size and
        // scaling.
        ImageView persona = convertView != null ? (ImageView) convertView : new ImageView(mContext);
        persona.setImageResource(personas.get(position) == 1
                ? R.drawable.statsperson_lleno : R.drawable.statsperson_vacio);
        return persona;
    }
}
