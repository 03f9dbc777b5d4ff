/*
 * A ViewPager that keeps an enclosing scrolling parent from taking over horizontal swipes. It sums
 * the absolute x and y movement of each gesture from its down event. On every move it tells the
 * parent not to intercept while horizontal travel exceeds vertical travel.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewEmbeddableViewPager extends ViewPager {

    public float lastX;
    public float lastY;
    public float totalDeltaY;
    public float totalDeltaX;

    public ScrollViewEmbeddableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentX = ev.getX();
                final float currentY = ev.getY();

                // The totals grow by absolute steps, so back-and-forth motion still adds up. After
                // moves of (10, 3) and (5, 8) pixels X is 15 and Y is 11, so interception stays
                // disallowed.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                getParent().requestDisallowInterceptTouchEvent(totalDeltaX > totalDeltaY);
                break;
        }

        return super.onTouchEvent(ev);
    }

}
