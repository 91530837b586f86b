/*
 * Tutorial screen shown before login. onCreate runs the base setup with the title disabled, starts
 * DataService and binds the views. onStart sends a user with a stored auth token, or one userton
 * marks as logged, straight to DashboardActivity. When accessibility aids are on, the pager and
 * its buttons are hidden and tutorial section 3 is shown as a single fragment. Otherwise a
 * three-page ViewPager is built, and three dot images both show and change the current page. The
 * field actual holds the selected page; the page listener sets it and the adapter's getItem reads
 * it to mark that page's fragment visible.
 */
package com.alrovio.gimnasio.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.fragments.TutSectionFragment;
import com.alrovio.gimnasio.services.DataService;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TutorialActivity extends AlrovioActivity {
    @BindView(R.id.tut_activity_layout)
    RelativeLayout mParentLayout;
    @BindView(R.id.tutPager)
    ViewPager mViewPager;
    @BindView(R.id.tut_pager_p1)
    ImageView pagr1;
    @BindView(R.id.tut_pager_p2)
    ImageView pagr2;
    @BindView(R.id.tut_pager_p3)
    ImageView pagr3;
    @BindView(R.id.tutpagerbtns)
    LinearLayout botonera ;
    FragmentStatePagerAdapter mFragmentPagerAdapter;
    /**
     * Shadows the superclass field of the same name. The inject adapter fills this one directly
     * and AlrovioActivity's one through the superclass binding.
     */
    @Inject
    Mobapi mobapi;
    PrefUtils SharedPrefs;
    /**
     * Shadows the inherited field. onCreate passes this false to the superclass, which stores it
     * in its own abActivity.
     */
    protected Boolean abActivity = false;
    AlrovioActivity activity;
    /**
     * A separate Handler from the inherited mHandler, which is the one launchInitialFocus posts to
     * and clears.
     */
    Handler mHandler = new Handler() ;
    private FragmentManager mFragmentMgr = null;
    private FragmentTransaction mFragmentTransc = null;
    public TutSectionFragment ThirdScreen = null;
    /**
     * Index of the selected pager page, starting at 0. onPageSelected writes it; onPageScrolled
     * and getItem compare against it.
     */
    private Integer actual = 0;

    /**
     * Lint can't see the super call because it goes through the base class's two-argument
     * onCreate, and that method calls super.onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,abActivity);

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_tutorial);
        Intent mServiceIntent = new Intent(this, DataService.class);
        this.startService(mServiceIntent);

        ButterKnife.bind(this);
    }
    @Override
    protected void onStart() {
        super.onStart();

        SharedPrefs = new PrefUtils(getApplicationContext());
        // ¿Hay logueado un usuario?, nos saltamos login y tenemos directo acceso al Dashboard
        if (!SharedPrefs.getFromPrefs(PrefUtils.PREFS_AUTH_TOKEN_KEY,"").equals("") || userton.isLogued()) {
            Intent mainIntent = new Intent(this, DashboardActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }
        activity = this;
        // accesibleOn was set in onCreate. With a service or magnification active, the pager and
        // buttons are hidden and only section 3 is added over the parent layout, once: a later
        // start adds it again only if Back has removed it.
        if (accesibleOn) {
            botonera.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            if (ThirdScreen == null || !ThirdScreen.isAdded()) {
                mFragmentMgr = getSupportFragmentManager();
                ThirdScreen = new TutSectionFragment();
                Bundle args = new Bundle();
                // Section 3 is also the section the pager's last page shows.
                args.putInt("section_number", 3);

                ThirdScreen.setArguments(args);
                mFragmentTransc= mFragmentMgr.beginTransaction();
                // Añadimos el fragment al layout principal de la activity
                mFragmentTransc.add(mParentLayout.getId(),  ThirdScreen);
                // On the back stack, so Back pops this fragment before it leaves the activity.
                mFragmentTransc.addToBackStack(null);
                mFragmentTransc.commit();
            }
        } else {
            // Each non-accessible start builds a new adapter, which creates all three section
            // fragments up front.
            mFragmentPagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mFragmentPagerAdapter);

            final String pagerFormat = activity.getResources().getString(R.string.tutorial_pager_description);
            final String goPage = activity.getResources().getString(R.string.accessibility_tutorial_go_page);
            final String nextString = activity.getResources().getString(R.string.next);

            // Configuramos los botones indicadores del pager
            pagr1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The starting state matches page 0. Dot 1 is current, so it is not clickable and is
            // hidden from accessibility; dot 2 reads as next and dot 3 as going to page 3.
            pagr1.setContentDescription(String.format(pagerFormat, 1, 3));
            pagr1.setClickable(false);
            pagr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {mViewPager.setCurrentItem(0);}
            });
            pagr2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            pagr2.setContentDescription(nextString);
            pagr2.setClickable(true);
            pagr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {mViewPager.setCurrentItem(1);}
            });
            pagr3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            pagr3.setContentDescription(String.format(goPage, 3));
            pagr3.setClickable(true);
            pagr3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {mViewPager.setCurrentItem(2);}
            });

            // Configuramos estados del pager - indicadores. A restart drops the earlier start's
            // listener before adding its own.
            mViewPager.clearOnPageChangeListeners();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Check if this is the page we want.
                    if (position == actual) {
                        Utils.Logd("onPageScrolled "+position);
                        mFragmentPagerAdapter.getItem(position);
                        getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    Utils.Logd("mViewPager "+position);
                    // This writes the field. The local ImageView named actual is declared further
                    // down, and from there on the name means that local.
                    actual = position;
                    // All three dots are first reset to unselected, clickable and accessible; the
                    // switch then sets their descriptions and marks the current one.
                    pagr1.setImageResource(R.drawable.pager_dot);
                    pagr1.setClickable(true);
                    pagr1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    pagr2.setImageResource(R.drawable.pager_dot);
                    pagr2.setClickable(true);
                    pagr2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    pagr3.setImageResource(R.drawable.pager_dot);
                    pagr3.setClickable(true);
                    pagr3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    final String pagerFormat = activity.getResources().getString(R.string.tutorial_pager_description);
                    final String goPage = activity.getResources().getString(R.string.accessibility_tutorial_go_page);
                    final String nextString = activity.getResources().getString(R.string.next);
                    String prevString = activity.getResources().getString(R.string.previous);
                    ImageView actual = pagr1;

                    // For example, position 2 selects dot 3, described with pagerFormat given 3
                    // and 3, while dot 1 gets goPage with 1 and dot 2 the previous text. Any
                    // position other than 1 or 2 is handled as page 0.
                    switch (position) {
                        case 1:
                            actual = pagr2;
                            pagr2.setContentDescription(String.format(pagerFormat, 2, 3));
                            pagr1.setContentDescription(prevString);
                            pagr3.setContentDescription(nextString);
                            break;
                        case 2:
                            actual = pagr3;
                            pagr3.setContentDescription(String.format(pagerFormat, 3, 3));
                            pagr1.setContentDescription(String.format(goPage, 1));
                            pagr2.setContentDescription(prevString);

                            break;
                        default:
                            actual = pagr1;
                            pagr1.setContentDescription(String.format(pagerFormat, 1, 3));
                            pagr2.setContentDescription(nextString);
                            pagr3.setContentDescription(String.format(goPage, 3));
                            break;
                    }

                    // Only the current dot is left non-clickable; the other two jump to their
                    // pages.
                    actual.setImageResource(R.drawable.pager_dot_selected);
                    actual.setClickable(false);
                }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });

        }
        // Forzamos el foco inicial

        if (getAccesibleOn()) {
            launchInitialFocus();
        }
    }
    /**
     * Opens the screen from the application context, on top of this one, without finishing it.
     */
    public void goLogin(View v) {
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(i);
    }
    public void goRegister(View v) {
        Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(i);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ¿Hay logueado un usuario?, nos saltamos login y tenemos directo acceso al Dashboard
        if (  userton.isLogued()) {
            Intent mainIntent = new Intent(this, DashboardActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }
    }
    /**
     * After the base logging, tells the section 3 fragment it is visible, if accessible mode
     * created one.
     */
    @Override
    public void initialFocus () {
        super.initialFocus();
        if (ThirdScreen != null) {
            ThirdScreen.setUserVisibleHint(true);
        }
    }
    /**
     * Keeps the three section fragments for the adapter's lifetime, so getItem returns the same
     * instance for a given position every time.
     */
    public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<TutSectionFragment> pags = new ArrayList<TutSectionFragment>();

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < 3; i++) {
                TutSectionFragment fragment = new TutSectionFragment();
                Bundle args = new Bundle();
                // Positions 0 to 2 carry section numbers 1 to 3.
                args.putInt("section_number", i+1);
                fragment.setArguments(args);
                pags.add(i,fragment);
            }
        }

        @Override
        public TutSectionFragment getItem(int position) {
            Log.d(Alrovio.DEBUG_TAG, "muestro una parte del tutorial " + position);
            TutSectionFragment fragment = pags.get(position);
            // Only the selected page's fragment is marked visible. A position past 2 makes
            // pags.get throw.
            if (position == actual) fragment.setUserVisibleHint(true);
            return fragment;
        }
        @Override
        public int getCount() {
            // Must match the three fragments built in the constructor.
            return 3;
        }
    }

}
