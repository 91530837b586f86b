package com.alrovio.gimnasio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.alrovio.gimnasio.activities.AlrovioActivity;

/**
 * Text view that opens a single-choice list dialog and shows the chosen option as its text.
 */
public class UbListDialog extends TextView {

    public AlertDialog.Builder builder = null;

    public AlertDialog dialog = null;

    public String[] Opciones = null;

    public AlrovioActivity activity = null;

    public String title;

    public String classDescription = "Lista desplegable";

    public UbListListener listener;

    public UbListDialog ubld;

    public int selected = 0;

    public UbListDialog(Context context) {
        super(context);
    }

    public UbListDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UbListDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UbListDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void inicializar(AlrovioActivity act, String title, String[] Opciones) {
        inicializar(act, title, Opciones, null);
    }

    /**
     * Opciones must not be null for setSelection to work, and listener may be null. A click or
     * touch before this call throws, since dialog is still null.
     */
    public void inicializar(AlrovioActivity act, String title, String[] Opciones, UbListListener listener) {
        activity = act;
        this.Opciones = Opciones;
        this.title = title;
        // Setup the content description of this view
        setContentDescription(getBaseContentDescription());

        // Asignamos el texto del boton si estaba vacio
        if(getText().equals("")) setText(title);
        this.listener = listener;
        ubld = this;
        builder = new AlertDialog.Builder(activity);
        setClickable(true);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Set options for accessibility
        setAccessibilityDelegate(customAccessibilityDelegate);

        // Set AlertDialog title
        builder.setTitle(this.title);
        // Set options
        builder.setItems(this.Opciones, new DialogInterface.OnClickListener() {
            // setSelection runs first, so the listener receives the option text that was just set
            // on the view.
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                ubld.setSelection(which);
                if (ubld.listener != null)
                    ubld.listener.onClick(which, ubld.getText().toString());
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ubld.activity.accessibleFocus(ubld, 350);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // Also open the list on touch when the finger lifts; a scroll begun on this field gets a
        // cancel, not an up. The tap's click then finds the list showing, and show() does nothing.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ubld.dialog.show();
                return false;
            }
        });

        dialog = builder.create();

    }



    /**
     * Listener interface
     */
    public interface UbListListener{
        public void onClick(int pos, String selection);
    }

    /**
     * Get the content description corresponding with the button
     *
     * @return Content
     */
    public String getBaseContentDescription() {
        return classDescription + " " + title;
    }

    /**
     * Set the text of the TextView
     * @param pos Selected option position
     */
    public void setSelection(int pos) {
        String selectd = Opciones[pos];
        setText(selectd);
        setContentDescription(selectd+", " + getBaseContentDescription());
        selected = pos;
    }

    /**
     * Accessibility delegate for this view
     */
    private AccessibilityDelegate customAccessibilityDelegate = new AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
        }
    };
}
