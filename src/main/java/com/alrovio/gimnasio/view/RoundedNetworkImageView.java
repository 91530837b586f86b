/*
 * Volley NetworkImageView that rounds chosen corners of every bitmap it is given. The
 * three-argument constructor, which the two-argument one calls, reads four corner flags and a
 * radius from the RoundedNetworkImageView styleable. setImageBitmap then wraps the result of
 * Utils.roundCorner in a BitmapDrawable. The one-argument constructor keeps the defaults: no
 * flagged corners and radius 0.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.util.Utils;

public class RoundedNetworkImageView extends NetworkImageView {
    /**
     * One entry per corner, 1 meaning the corner is rounded, in the order of styleable indexes 0
     * to 3.
     */
    private int []corners={0,0,0,0};
    private int round=0;
    Context mContext;

    public RoundedNetworkImageView(Context context) {
        super(context);
        this.mContext = context;
    }

    public RoundedNetworkImageView(Context context, AttributeSet attrs,
                                   int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RoundedNetworkImageView,0,0);

        if(a.getBoolean(0,false)) { corners[0]=1; }
        if(a.getBoolean(1,false)) { corners[1]=1; }
        if(a.getBoolean(2,false)) { corners[2]=1; }
        if(a.getBoolean(3,false)) { corners[3]=1; }
        round=a.getInt(4,0);
        a.recycle();
        this.mContext = context;
    }

    public RoundedNetworkImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        this.mContext = context;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {

        // A null bitmap is ignored, leaving the current image; a recycled one is passed to the
        // default handling without rounding.
        if(bm!= null) {

            if (!bm.isRecycled()) {
                setImageDrawable(new BitmapDrawable(mContext.getResources(), getRoundedBitmap(bm)));
            }
            else {
                super.setImageBitmap(bm);
            }
        }
    }

    public Bitmap getRoundedBitmap(Bitmap bitmap) {
        return Utils.roundCorner(bitmap,round,corners);
    }
}
