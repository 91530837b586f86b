/*
 * Shows a day-month-year date in a clickable TextView and edits it in an AlertDialog with three
 * text fields. inicializar must be called first. It builds the dialog, its buttons and the click,
 * touch, show and dismiss listeners; until then showDialog does nothing because dialog is null.
 * Saving parses and clamps the fields into diaN, mesN and annoN and writes them back as the view
 * text. setDate sets the same three numbers from code, and getUbDate reads them out in year-first
 * order. Closing the dialog hands accessibility focus back to the widget through the activity.
 */
package com.alrovio.gimnasio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.AlrovioActivity;
import com.alrovio.gimnasio.util.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class UbDateWidget extends TextView {

    public AlertDialog.Builder builder = null;

    public AlertDialog dialog = null;

    public AlrovioActivity activity = null;

    /**
     * Self reference used by the anonymous listeners, set in inicializar.
     */
    private UbDateWidget ubld = null;

    public String title = "";

    public UbEditText dia, mes, anno;

    /**
     * Last saved or set day, month and year; they stay 0 until a save or a setDate call.
     */
    public int diaN, mesN, annoN;

    private String classDescription = "Selector de Fecha";

    /**
     * When true, the next showing of the dialog fills its fields from diaN, mesN and annoN. The
     * flag is then cleared, so the prefill happens once.
     */
    boolean fill = false;

    public UbDateWidget(Context context) {
        super(context);
    }

    public UbDateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UbDateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UbDateWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void inicializar(AlrovioActivity act, String title) {
        activity = act;
        this.title = title;
        // Setup the content description of this view
        setContentDescription(getBaseContentDescription());

        // Asignamos el texto del boton si estaba vacio
        if(getText().equals("")) setText(title);
        ubld = this;
        // Each call builds a new builder and dialog, replacing the earlier ones.
        builder = new AlertDialog.Builder(activity);
        setClickable(true);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        /**
         * Inflate layout dialog
         */
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.date_dialog, (ViewGroup) findViewById(R.id.root_ub_date_dialog));
        dia = (UbEditText) layout.findViewById(R.id.date_day);

        mes = (UbEditText) layout.findViewById(R.id.date_month);
        anno = (UbEditText) layout.findViewById(R.id.date_year);

        /**
         * Add view to AlertDialog
         */
        builder.setView(layout);


        // Set AlertDialog title
        builder.setTitle(this.title);

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs however the dialog closes, by either button or otherwise, and passes this
                // widget and 350 to the activity's accessibleFocus.
                ubld.activity.accessibleFocus(ubld, 350);
            }
        });

        builder.setPositiveButton(activity.getString(R.string.date_save_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // Text that is empty or not a number falls back to day 1, month 1, year 1900.
                    diaN = Integer.parseInt(dia.getText().toString());
                } catch (NumberFormatException e) {
                    Utils.Logd(e.getMessage());
                    diaN = 1;
                }
                try {
                    mesN = Integer.parseInt(mes.getText().toString());
                } catch (NumberFormatException e) {
                    Utils.Logd(e.getMessage());
                    mesN = 1;
                }
                try {
                    annoN = Integer.parseInt(anno.getText().toString());
                } catch (NumberFormatException e) {
                    Utils.Logd(e.getMessage());
                    annoN = 1900;
                }
                // Clamps into a real date: month 13 becomes 12 and month 0 becomes 1, day 45 the
                // month's last day (31-2-2020 becomes 29-2-2020) and day 0 becomes 1.
                if(mesN>12) mesN = 12;
                if(mesN<1) mesN = 1;
                // The month is clamped before this line, so mesN - 1 gives GregorianCalendar its
                // zero-based month from 0 to 11. For example, annoN 2021 and mesN 2 give 28 days.
                int diasMes = new GregorianCalendar(annoN, mesN - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                if(diaN>diasMes) diaN = diasMes;
                if(diaN<1) diaN = 1;
                // The dialog fields keep the text as typed; only the widget text and the stored
                // numbers show the clamped date.
                setDate();
            }
        });

        builder.setNegativeButton(activity.getString(R.string.date_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ubld.showDialog();
            }
        });
        // Also open the dialog on touch, once the finger lifts: a scroll that starts on the field
        // ends with a cancel instead. The click that follows a tap finds the dialog showing.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ubld.showDialog();
                return false;
            }
        });

        // The dialog is created once here and reused, so text typed in its fields stays between
        // openings unless fill replaces it.
        dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(ubld.fill){
                    ubld.dia.setText(String.valueOf(diaN));
                    ubld.mes.setText(String.valueOf(mesN));
                    ubld.anno.setText(String.valueOf(annoN));
                    ubld.fill = false;
                }
                // On every showing, the day field and 300 are passed to accessibleFocus.
                activity.accessibleFocus(ubld.dia, 300);
            }
        });

    }

    private void showDialog(){
        if(dialog!=null) dialog.show();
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
     * Set text to the widget from the stored day, month and year
     *
     */
    public void setDate() {
        // No zero padding: day 5, month 3 and year 2021 give "5-3-2021".
        String dateTxt = diaN + "-" + mesN + "-" + annoN;
        setText(dateTxt);
    }

    public void setDate(int dia, int mes, int anno){
        // Values set from code are not clamped, unlike those that come from the save button.
        setDate(dia,mes,anno,false);
    }

    public void setDate(int dia, int mes, int anno, boolean fill) {
        diaN = dia;
        mesN = mes;
        annoN = anno;
        this.fill = fill;
        setDate();
    }

    public String getUbDate() {
        String dia = String.valueOf(diaN);
        String mes = String.valueOf(mesN);
        // Same numbers in year-first order, still unpadded: day 5, month 3 and year 2021 give
        // "2021-3-5".
        return annoN+"-"+mes+"-"+dia;
    }
}
