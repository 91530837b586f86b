package com.alrovio.gimnasio.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Adaptador del pager del registro: sirve las páginas en el orden de la lista (cuenta, perfil).
 * Es "State" porque RegisterActivity crea fragments y adaptador nuevos en cada onResume.
 */
public class PregAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference. Its order sets the page positions and its size the page
     * count.
     */
    private List<Fragment> fragments;

    public PregAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
