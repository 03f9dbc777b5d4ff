/*
 * View pager that takes its height from its first child and ignores swipes when there is no other
 * page to move to in either direction.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VariantSummaryStatsViewPager extends ViewPager {

    public VariantSummaryStatsViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int finalHeightMeasureSpec = heightMeasureSpec;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The first child is measured with unbounded height to find its natural height, which
            // then becomes an exact height for the pager. With no children, the given height spec
            // is kept.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // With nothing to scroll in either direction, the pager leaves touches to its parent and
        // children instead of taking them.
        return (canScrollHorizontally(-1) || canScrollHorizontally(1)) && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        return (canScrollHorizontally(-1) || canScrollHorizontally(1)) && super.onTouchEvent(ev);
    }
}
