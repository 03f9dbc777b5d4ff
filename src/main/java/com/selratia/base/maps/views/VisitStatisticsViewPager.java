/*
 * A ViewPager that takes its height from the natural height of its first child instead of from the
 * height spec its parent passes in. The width spec is passed through unchanged.
 */
package com.selratia.base.maps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VisitStatisticsViewPager extends ViewPager {
    public VisitStatisticsViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Sizes the pager to the height of its first child.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode;
        int height;
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            // An UNSPECIFIED height of 0 lets the child report its full natural height under the
            // pager's own width spec.
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = childAt.getMeasuredHeight();
            mode = View.MeasureSpec.EXACTLY;
        } else {
            // With no children, the pager is measured at exactly zero height.
            mode = View.MeasureSpec.EXACTLY;
            height = 0;
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, mode));
    }
}
