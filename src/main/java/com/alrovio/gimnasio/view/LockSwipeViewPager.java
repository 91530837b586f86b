/*
 * ViewPager whose touch handling can be switched off. After lock, both touch methods return false
 * without calling ViewPager, so drags no longer change pages. unlock restores the default
 * handling, and the pager starts unlocked.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockSwipeViewPager extends ViewPager {

    private Boolean active=true;

    public LockSwipeViewPager(Context context) {
        super(context);
    }
    public LockSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(active) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(active) {
            return super.onTouchEvent(event);
        }
        return  false;
    }

    public void lock() {
      active=false;

    }

    public void unlock() {
        active=true;
    }
}
