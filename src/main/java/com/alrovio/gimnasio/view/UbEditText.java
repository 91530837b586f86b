/*
 * An EditText whose accessibility delegate keeps its hint out of the node info that accessibility
 * services read.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public class UbEditText extends EditText {
    public UbEditText(Context context) {
        super(context);
        // Each constructor calls initialize after super. The delegate field is already set by
        // then, because field initializers run right after the super constructor returns.
        initialize();
    }

    public UbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public UbEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public UbEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
         setAccessibilityDelegate(customAccessibilityDelegate);
    }

    /**
     * Customized accessibility delegate
     */
    private AccessibilityDelegate customAccessibilityDelegate = new AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        EditText txt = (EditText) host;
        String hint = (String) txt.getHint();
        // The hint is blanked only while the base class builds the node info, then put back. The
        // visible hint stays, and the node is built with an empty hint.
        txt.setHint("");
            super.onInitializeAccessibilityNodeInfo(txt, info);
            txt.setHint(hint);
        }
    };
}
