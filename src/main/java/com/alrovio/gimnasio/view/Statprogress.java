/*
 * Compound view showing a title, a number and a progress bar from the view_statprogress layout.
 * The constructor reads text sizes, bar height, title, number and a placement flag from the
 * Statprogress styleable. It then inflates the layout into itself and binds the three children
 * with Butter Knife. Only after that does it apply the values, since every setter uses a bound
 * child. The placement flag puts the number either at the top right or right-aligned below the
 * bar.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.util.Utils;

public class Statprogress extends RelativeLayout {

    @BindView(R.id.statpercentil) ProgressBar percentil;
    @BindView(R.id.StatAreaIndex)TextView index;
    @BindView(R.id.StatAreaTitle)TextView area;
    Boolean numberOver=true;
    String areaTitle="";
    String indice="0000";
    int anchoBarra;
    float textSize,numberSize;

    public Statprogress(Context context) {
        // Passing null attributes leaves every styleable value at its default.
        this(context,null);

    }

    public Statprogress(Context context, AttributeSet attrs) {
        super(context, attrs);
        //Inicialización
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.Statprogress,0,0);
        textSize=a.getFloat(0,18f);
        numberSize=a.getFloat(1,18f);
        // Bar height in pixels, 10 when unset.
        anchoBarra=a.getLayoutDimension(2,10);
        // Title and number are null when unset, which leaves those TextViews empty.
        areaTitle=a.getString(3);
        indice=a.getString(4);
        numberOver=a.getBoolean(6,true);
        a.recycle();
        //Habilitamos la vista

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_statprogress,this,true);
        // Binding must follow inflate, since the children are found among the inflated views.
        ButterKnife.bind(this);
        setTextSize(textSize);
        setNumberSize(numberSize);
        setAnchoBarra(anchoBarra);
        setArea(areaTitle);
        setIndex(indice);
        LayoutParams params = (LayoutParams) index.getLayoutParams();
        LayoutParams params2 = (LayoutParams) area.getLayoutParams();

        // With numberOver, the number is pinned to the top right; otherwise it sits right-aligned
        // below the bar with a 10-pixel top margin. In both cases the title gets the same bottom
        // margin.
        if(numberOver) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.activity_land_vertical_margin));
            params2.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.activity_land_vertical_margin));

        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.BELOW,R.id.statpercentil);
            params.setMargins(0, 10, 0, 0);
            params2.setMargins(0,0,0,context.getResources().getDimensionPixelOffset(R.dimen.activity_land_vertical_margin));
        }
    }

    public void setArea(String areaTitle) {
        this.area.setText(areaTitle);
    }

    public void setIndex (Double indice) {
        // The number is formatted by Utils.fmtNoDec before display.
        this.index.setText(Utils.fmtNoDec(indice));
    }
    public void setIndex (String indice) {
        this.index.setText(indice);
    }
    public void setPercentil(Double perc) {
        // intValue truncates, so 45.9 shows as 45 on the bar.
        percentil.setProgress(perc.intValue());
    }

    public void setTextSize(int unit,int size) {
        area.setTextSize(unit,size);
    }

    public void setTextSize(float size) {
       // The size is in dip, so 18 gives 18 density-independent pixels on every screen.
       area.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        Log.d(Alrovio.DEBUG_TAG,"ponemos el size "+size);
    }
    public void setNumberSize(float size) {
        index.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
    }
    /**
     * The value is the bar's height in pixels.
     */
    public void setAnchoBarra(int altura) {
        LayoutParams params = (LayoutParams) percentil.getLayoutParams();
        params.height =altura;
        percentil.setLayoutParams(params);
    }
}
