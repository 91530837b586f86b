/*
 * Draws a ring whose filled share follows the stored progress. setProgress stores the value and
 * asks for a redraw, and onDraw rebuilds the geometry from the current size on each pass. The grey
 * circle is painted first so the coloured arc lies on top of it.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indicador circular del percentil: el progreso (0..100) se pinta como un arco sobre una
 * circunferencia gris, empezando arriba y en el sentido de las agujas del reloj.
 */
public class SeekArc extends View {

    private int progress = 0;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setColor(Color.rgb(0, 120, 200));
    }

    /** Valores fuera de 0..100 se recortan a ese rango. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        track.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        // The stroke is a tenth of the smaller side and straddles the oval's edge, so the oval is
        // inset by half a stroke; a 200x100 view gives stroke 10 and an oval spanning 55..145 by
        // 5..95.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, track);
        // An angle of -90 degrees is twelve o'clock in Android's angles, and each percent is 3.6
        // degrees, so 25 sweeps 90.
        canvas.drawArc(oval, -90, progress * 3.6f, false, arc);
    }
}
