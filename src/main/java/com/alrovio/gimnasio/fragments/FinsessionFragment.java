/*
 * Shows the end-of-session screen of DashboardActivity as a three-page ViewPager. Dagger fills
 * mobapi and userton in onAttach. When the view is created, the fragment shows the loading
 * overlay, checks the user through Userton and asks Mobapi for the session. Both the success and
 * the error callback call initialize, which posts EvHideLoading, builds the pager adapter,
 * attaches it through SetAdapterTask and wires the page dots. The pages are Fses1Fragment,
 * Fses2Fragment and StatsFragment. They share state through Userton, where the session fetched
 * here is stored before the pages are built.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvResetSubPage;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Userton;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FinsessionFragment extends AlrovioFragment {

    // Injected services
    @Inject
    Mobapi mobapi;

    @Inject
    Userton userton;

    // Views
    @BindView(R.id.fses_pager_p1)
    ImageView pagr1;
    @BindView(R.id.fses_pager_p2)
    ImageView pagr2;
    @BindView(R.id.fses_pager_p3)
    ImageView pagr3;

    @BindView(R.id.fsesPager)
    ViewPager pager;

    public FSesPagerAdapter pagerAdapter;

    private View rootView;

    protected Boolean subpages;

    // Var
    public FinsessionFragment fragmentico;

    DashboardActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subpages = true;
        fragmentico = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_finsesion, container, false);
        ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException unless the host is a DashboardActivity. Every later
        // call to activity relies on this field.
        activity = (DashboardActivity) getActivity();
        activity.setTitulo("alrovio");
        // The loading overlay is hidden in initialize(), which also runs when the session request
        // fails; the pages then show the session stored in userton.
        activity.showLoading();
        // First obtain user
        try {
            // If getUser throws a UsertonException, getSession is skipped and initialize is not
            // called from here. The exception is only printed.
            userton.getUser();
            getSession();
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
        }

        // Focus menu
        if (activity.getAccesibleOn()) {
            launchFocusMenu();
        }

        return rootView;
    }

    private void getSession() {
        int accessibility = 0;
        // Mobapi.Session receives 1 when accessible mode is on and 0 otherwise.
        if (activity.getAccesibleOn()) {
            accessibility = 1;
        }

        mobapi.Session(new ApiCallback<SesContainer>() {
            @Override
            public void onApiResponse(SesContainer response) {
                Session sess = response.session;
                // The session is stored before initialize so that the page fragments the adapter
                // creates can read it from Userton.
                userton.setSession(sess);
                initialize();
            }

            @Override
            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                Log.d(Alrovio.DEBUG_TAG, error.error);
                initialize();
            }
        }, accessibility);
    }

    public void initialize() {
        EventBus.getDefault().post(new EvHideLoading());

        // Prepare adapter
        pagerAdapter = new FSesPagerAdapter(getChildFragmentManager());
        // The task does no background work, and its onPostExecute runs later on the main thread.
        // There it sets the adapter only if the fragment is still added by then.
        new SetAdapterTask().execute();

        // In accessible mode the dots are hidden and no page listener is set. Otherwise the
        // listener marks the dot of the selected page.
        if (!activity.getAccesibleOn()) {
            // setOnPageChangeListener replaces any listener set earlier instead of adding another
            // one.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pagr1.setImageResource(R.drawable.pager_dot);
                    pagr2.setImageResource(R.drawable.pager_dot);
                    pagr3.setImageResource(R.drawable.pager_dot);

                    // Positions 0 to 2 match the adapter's three pages. Any other position leaves
                    // every dot unselected, because all three were reset just above.
                    switch (position) {
                        case 0: {
                            pagr1.setImageResource(R.drawable.pager_dot_selected);
                            break;
                        }
                        case 1: {
                            pagr2.setImageResource(R.drawable.pager_dot_selected);
                            break;
                        }
                        case 2: {
                            pagr3.setImageResource(R.drawable.pager_dot_selected);
                            break;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            pagr1.setVisibility(View.INVISIBLE);
            pagr2.setVisibility(View.INVISIBLE);
            pagr3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the index of the page shown, which is between 0 and 2 once the adapter is set.
     */
    public int currentPos() {
        return pager.getCurrentItem();
    }

    public void Back() {
        // The check makes this a no-op when the first page is already shown.
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs here, before onCreate and onCreateView, so mobapi and userton are set by
        // the time onCreateView uses them. The host's application must be an Alrovio.
        super.onAttach(activity);
        ((Alrovio) activity.getApplication()).inject(this);
    }

    /**
     * Handle SubPage Clear event:
     * returns the pager to the first page.
     */
    @Subscribe
    public void onResetSubPageEvent(EvResetSubPage e) {
        pager.setCurrentItem(0);
    }

    /**
     * Sets the pager adapter asynchronously,
     * once the fragment is still added.
     */
    private class SetAdapterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Nothing to do here
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This check keeps the adapter off a pager whose fragment was removed while the
            // request was pending.
            if (fragmentico.isAdded() && pagerAdapter != null) {
                pager.setAdapter(pagerAdapter);
                cancel(true);
            }
        }

    }

    public class FSesPagerAdapter extends FragmentPagerAdapter {

        public FSesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 returns null. getCount keeps the pager inside that
            // range.
            AlrovioFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Fses1Fragment();
                    break;
                case 1:
                    fragment = new Fses2Fragment();
                    break;
                case 2:
                    fragment = new StatsFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed number of pages
            return 3;
        }

    }

    // Focus Menu
    public void launchFocusMenu() {
        // Delayed so the menu is focused after the layout is shown; waitFocus comes from
        // AlrovioFragment.
        new Handler().postDelayed(new Runnable() {
            // The Handler is tied to the thread that created it, which is the main thread when
            // this is called from onCreateView. focusMenu therefore runs on the UI thread.
            @Override
            public void run() {
                activity.focusMenu();
            }
        }, waitFocus);
    }
}
