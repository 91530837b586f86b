/*
 * Sizes an image view so that, unless its height is fixed exactly, the height follows the measured
 * width.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Miniatura de juego: con el alto libre guarda la proporción 3:2 de las imágenes de los juegos.
 */
public class ThumbImageView extends ImageView {
    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int ancho = getMeasuredWidth();
            // Integer division truncates and resolveSize caps the result by the spec: a width of
            // 300 gives 200, or 150 under an at-most limit of 150.
            setMeasuredDimension(ancho, resolveSize(ancho * 2 / 3, heightMeasureSpec));
        }
    }
}
