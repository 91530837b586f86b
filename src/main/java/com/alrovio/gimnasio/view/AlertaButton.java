/*
 * Button with an on/off flag, shown through a custom state_activado drawable state and through a
 * content description switched between txt_on and txt_off. setmActivado sets the flag and the
 * pressed state, swaps the description and sends a selected event so accessibility services
 * re-read it. onCreateDrawableState adds state_activado while the flag is on, so state selectors
 * can style it. The texts are read at toggle time, so set them first.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import com.alrovio.gimnasio.R;

public class AlertaButton  extends Button{
    private static final int[] STATE_ACTIVADO={R.attr.state_activado};
    private boolean mActivado=false;
    private String txt_on="";
    private String txt_off="";

    public String getTxt_off() {
        return txt_off;
    }

    public void setTxt_off(String txt_off) {
        this.txt_off = txt_off;
    }

    public String getTxt_on() {
        return txt_on;
    }

    public void setTxt_on(String txt_on) {
        this.txt_on = txt_on;
    }

    public AlertaButton(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    @Override
    protected int[] onCreateDrawableState(int extraSpace){
        // Two extra slots are reserved so mergeDrawableStates has room for the custom state.
        final  int[] drawableState=super.onCreateDrawableState(extraSpace+2);
        // The description is reset to the off text on every state rebuild and replaced only while
        // active.
        setContentDescription(txt_off);
        if(mActivado){
            mergeDrawableStates(drawableState,STATE_ACTIVADO);
            //activamos la descripción específica que se desea
            setContentDescription(txt_on);
        }
        return drawableState;
    }

    public boolean  ismActivado(){
         return mActivado;
    }
    public void setmActivado(boolean i){
        mActivado=i;
        setPressed(i);
        if(mActivado) {
            setContentDescription(txt_on);
            this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        } else {
            setContentDescription(txt_off);
            this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

}
