/*
 * Shows one page of the tutorial, chosen by the section_number argument. onCreateView loads the
 * drawable named tut plus that number and sets the title and text for sections 1 to 3. Section 3
 * drops the text, removes the title margins and shows the two buttons, plus the logos in
 * accessible mode. Focus is sent as an accessibility event on the page layout only while the page
 * is visible. setUserVisibleHint records visibility and asks for focus; if the view does not exist
 * yet, doFocus makes onCreateView repeat the request once page is set.
 */
package com.alrovio.gimnasio.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.TutorialActivity;
import com.alrovio.gimnasio.util.Utils;

public class TutSectionFragment extends AlrovioFragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    public static final String ARG_SECTION_NUMBER = "section_number";
    private int height;
    private int width;
    private TextView t1title;
    private TutorialActivity activity;
    /**
     * Tracks the last setUserVisibleHint value; setFocus does nothing while it is false.
     */
    private boolean isViewShown = false;
    /**
     * Set when focus was requested before page existed, so onCreateView can send it later.
     */
    private boolean doFocus = false;

    public RelativeLayout page;
    public RelativeLayout logos;
    public ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFocusMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_tutorial, container, false);

        // The cast requires a TutorialActivity host, which supplies getAccesibleOn for section 3.
        activity = (TutorialActivity) getActivity();
        image = (ImageView) rootView.findViewById(R.id.tutImage);
        t1title = (TextView) rootView.findViewById(R.id.t1title);
        page = (RelativeLayout) rootView.findViewById(R.id.tut_page);
        logos = (RelativeLayout) rootView.findViewById(R.id.tutorial_logos_accesibilidad);
        TextView t1text = (TextView) rootView.findViewById(R.id.t1text);
        Button tutbutton = (Button) rootView.findViewById(R.id.tut_btn);
        Button tutbutton2 = (Button) rootView.findViewById(R.id.tut2_btn);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        Alrovio alrovio = (Alrovio) getActivity().getApplication();
        // For section 2 this yields tut2, which getIdentifier resolves to a drawable id in the app
        // package. A name with no matching drawable gives 0.
        String imagename = "tut" + getArguments().getInt(ARG_SECTION_NUMBER);
        int resID = getResources().getIdentifier(imagename, "drawable", alrovio.getPackageName());

        image.setImageBitmap(Utils.loadBitmapSafety(resID, 1, getActivity().getBaseContext()));

        // Sections other than 1, 2 and 3 keep the layout's default title and text.
        switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
            case 1:
                t1title.setText(R.string.tut1_title);
                t1text.setText(R.string.tut1_text);
                t1text.setContentDescription(getActivity().getResources().getText(R.string.tut1_acces_desc));
                break;
            case 2:
                t1title.setText(R.string.tut2_title);
                t1text.setText(R.string.tut2_text);
                t1text.setContentDescription(getActivity().getResources().getText(R.string.tut2_access_desc));
                break;
            case 3:
                t1title.setText(R.string.tut3_title);
                t1text.setVisibility(View.GONE);
                // The title's layout params are changed and then set back so the zero margins take
                // effect.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) t1title.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                t1title.setLayoutParams(params);
                tutbutton.setVisibility(View.VISIBLE);
                tutbutton2.setVisibility(View.VISIBLE);
                page.setContentDescription(getActivity().getResources().getString(R.string.accessibility_tutorial_page));
                if (activity.getAccesibleOn()) {
                    logos.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Covers the case where setUserVisibleHint(true) ran before this view existed and left
        // doFocus set.
        if (this.doFocus) {
            setFocus();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before onCreateView, while page is still null; setFocus then defers the
        // request through doFocus.
        if (isVisibleToUser) {
            this.isViewShown = true;
            setFocus();
        } else {
            this.isViewShown = false;
        }
    }

    public void setFocus() {
        if (isViewShown) {
            if (page != null) {
                // TYPE_VIEW_FOCUSED lets a screen reader announce the page, using the content
                // description set for section 3.
                page.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                this.doFocus = true;
            }
        }
    }

    public String getTitulo() {
        // Returns an empty string until onCreateView has found the title view.
        return t1title != null ? (String) t1title.getText() : "";
    }
}
