/*
 * Shows a section title next to a fast scroller and keeps it inside its parent's vertical bounds.
 * The first layout computes the scroll bounds from the parent's height minus the indicator's
 * height, and setProgress then uses them to place the view. setSection stores the title, and
 * animateAlpha checks it so that no fade runs while the title is empty.
 */
package com.selratia.base.fastscroll;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.selratia.base.R;

import fade.FadeState;

import xyz.danoz.recyclerviewfastscroller.calculation.VerticalScrollBoundsProvider;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

public class RecyclerViewSectionIndicator extends SectionTitleIndicator<String> {
    public final FadeState alphaState = new FadeState(this);

    public String section;
    public VerticalScrollBoundsProvider scrollBounds;

    public RecyclerViewSectionIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewSectionIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSection(String section) {
        this.section = section;
        setTitleText(section);
    }

    @Override
    public void setProgress(float progress) {
        // The indicator sits three quarters of its own height above the progress point and is then
        // clamped to the bounds. For example, with a maximum of 1000, a height of 40 and progress
        // 0.5, it goes to 500 - 30 = 470; at progress 0 it goes to -30, which is clamped to the
        // minimum. The bounds must already be set, by onLayout or by a caller.
        setY(Math.max(scrollBounds.getMinimumScrollY(), Math.min((progress * scrollBounds.getMaximumScrollY()) - (float) (getHeight() * 0.75), scrollBounds.getMaximumScrollY())));
    }

    // Fades the indicator to the given alpha; nothing happens while no section is set.
    @Override
    public final void animateAlpha(float alpha) {
        if (!TextUtils.isEmpty(section)) {
            float currentAlpha = alphaState.alpha;
            if (alpha != currentAlpha) {
                // The fade starts from the alpha last recorded in alphaState, not from the view's
                // live alpha.
                ObjectAnimator animator = ObjectAnimator.ofFloat(alphaState.view, "alpha", currentAlpha, alpha);
                animator.setDuration(500L);
                animator.start();
                // The target is recorded as soon as the animation starts, so a repeated call with
                // the same alpha does nothing even while the fade is still running.
                alphaState.alpha = alpha;
            }
        }
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.fast_scroll_section_indicator;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bounds are computed only once, so later size changes of the parent or of the
        // indicator reuse the first values.
        if (scrollBounds == null) {
            scrollBounds = new VerticalScrollBoundsProvider(
                    0,
                    ((ViewGroup) getParent()).getHeight() - getHeight());
        }
    }
}
