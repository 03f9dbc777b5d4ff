package com.selratia.base.telderen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

/**
 * A {@link ViewPager} that can be disabled as a whole: while disabled it consumes all touches
 * without scrolling. Touches that don't land on an enabled page are intercepted by the pager,
 * so they never reach the pages.
 */
public class CardsViewPager extends ViewPager {
    public CardsViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When disabled, every touch is taken so the pages never receive it.
     */
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!isEnabled()) {
            return true;
        }
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        final int childCount = getChildCount();
        // the page under the touch point, if any
        Optional clickedView = Absent.INSTANCE;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Child bounds are in scrolled content coordinates; subtracting scrollX compares them
            // with the touch x.
            if (x >= child.getLeft() - getScrollX() && x <= child.getRight() - getScrollX()
                    && y >= child.getTop() && y <= child.getBottom()) {
                clickedView = new PresentOptional<>(child);
                break;
            }
        }
        // Only a touch on an enabled page can reach the pages; touches on disabled pages or empty
        // areas are swallowed.
        if (clickedView.isPresent() && ((View) clickedView.get()).isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Consumes touches while disabled, so the pager cannot be swiped.
        if (!isEnabled()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
