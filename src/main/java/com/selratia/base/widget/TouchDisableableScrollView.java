/*
 * Scroll view whose touch scrolling can be switched off through touchEnabled, which
 * setTouchEnabled sets.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchDisableableScrollView extends ScrollView {

    public boolean touchEnabled = true;

    public TouchDisableableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDisableableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // While touch is disabled, events are not intercepted, so children can handle them.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // While touch is disabled, touches are reported as handled without scrolling, so they do
        // not reach the views behind. When enabled, the normal scroll handling decides.
        return !touchEnabled || super.onTouchEvent(ev);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }
}
