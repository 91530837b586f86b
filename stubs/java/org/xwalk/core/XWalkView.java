// Stand-in for Crosswalk's org.xwalk.core.XWalkView (the Crosswalk web engine is not served):
// a plain android.webkit.WebView (a ViewGroup, as XWalkView is) with the member the game player
// calls beyond WebView's own. Only the player (activities/XwalklcActivity) uses it.
// Unlike Crosswalk, WebView exposes to the page only methods marked with
// android.webkit.JavascriptInterface; no JavaScript runs under Robolectric, where the bridge is
// called directly.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XWalkView extends WebView {

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Crosswalk runs scripts and opens file:// pages by default
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
    }

    /** Crosswalk's view takes the size and place it is given (Robolectric's WebView keeps 0x0). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = getLeft() != left || getTop() != top || getRight() != right || getBottom() != bottom;
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
        return changed;
    }

    /** Crosswalk's load(url, content); the player passes no content, so the url is loaded. */
    public void load(String url, String content) {
        loadUrl(url);
    }
}
