/*
 * Picasso transformation that draws a bitmap into a new ARGB_8888 bitmap with rounded corners. A
 * rounded rectangle is drawn first as a mask, and the source is painted over it with SRC_IN so
 * only the masked area keeps it. When not every corner flag is 1, one pair of corners is squared
 * by painting an opaque rectangle, then the source is drawn again. Index 0 is top-left, 1
 * top-right, 2 bottom-left and 3 bottom-right, as the rectangles below show. Single or diagonal
 * flags match no branch, so all four corners stay rounded.
 */
package com.alrovio.gimnasio.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

public class RoundedTransformation implements Transformation {
    private int[] corners = {0, 0, 0, 0};
    private float radius = 0f;
    /**
     * The array is kept as given; it needs four entries whenever the first flag is 1, or indexing
     * runs past its end.
     */
    public RoundedTransformation(int[] cor, float r) {
        this.corners = cor;
        this.radius = r;
    }
    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, w, h);


        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, null, rect, paint);


        if(corners[0] != 1 || corners[1] != 1 || corners[2] != 1 || corners[3] != 1){

            if(corners[0] == 1 && corners[1] == 1){
                // Example: radius 20 on a 100-pixel-high image makes rows 20 to 100 fully opaque,
                // so only the top two corners keep their rounding.
                Rect tmp = new Rect(0, Math.round(radius), w, h);
                // SRC paints the paint's default opaque color over the area, restoring full alpha
                // so the second SRC_IN pass fills the squared corners with the source.
                paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
                canvas.drawRect(tmp, paint);
            } else if (corners[2] == 1 && corners[3] == 1){
                Rect tmp = new Rect(0, 0, w, Math.round(h - radius));
                paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
                canvas.drawRect(tmp, paint);
            } else if (corners[0] == 1 && corners[2] == 1) {
                Rect tmp = new Rect(Math.round(radius), 0, w, h);
                paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
                canvas.drawRect(tmp, paint);
            } else if (corners[1] == 1 && corners[3] == 1){
                Rect tmp = new Rect(0, 0, Math.round(w - radius), h);
                paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
                canvas.drawRect(tmp, paint);
            }

        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, null, rect, paint);

        // Picasso requires a transformation that returns a new bitmap to recycle its input; output
        // is always newly created here.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // The key includes radius and flags so each combination is cached separately, for example
        // "rounded(8.0,[1, 1, 0, 0])".
        return "rounded(" + radius + "," + Arrays.toString(corners) + ")";
    }
}
