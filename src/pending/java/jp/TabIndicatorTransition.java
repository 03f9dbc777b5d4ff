/*
 * Positions a tab indicator drawable while the selection moves from one tab view to another, with
 * f as the progress fraction. Mode 0 gives the left and right edges different easing curves, so
 * the indicator stretches toward the new tab and then catches up. Other modes place the indicator
 * on one tab at a time and fade it out and back in across the move. The drawable's top and bottom
 * bounds are kept.
 */
package jp;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import go.ActionableItemsInsertHandler;

/** Mode 0 stretches the indicator between tabs; any other mode fades it out and in. */
public final class TabIndicatorTransition extends TabIndicatorInterpolator {

    /**
     * Only 0 is tested; every other value selects the fade branch.
     */
    public final int mode;

    public TabIndicatorTransition(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        float sideFloat;
        float cosFloat;
        switch (this.mode) {
            case 0:
                RectF viewBoundsOld = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view);
                RectF viewBoundsNew = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view2);

                // Moving right, the left edge uses 1 − cos and the right edge uses sin, so the
                // leading edge runs ahead. At f = 0.5 these give about 0.293 and 0.707. Moving
                // left, or with equal lefts, swaps the curves.
                if (viewBoundsOld.left < viewBoundsNew.left) {
                    sideFloat = (float) (1 - Math.cos(f * Math.PI / 2F));
                    cosFloat = (float) Math.sin(f * Math.PI / 2F);
                } else {
                    sideFloat = (float) Math.sin(f * Math.PI / 2F);
                    cosFloat = (float) (1 - Math.cos(f * Math.PI / 2F));
                }

                // The edge bounds are truncated to int before interpolation.
                final int left = ActionableItemsInsertHandler.lerp(sideFloat,
                        (int) viewBoundsOld.left,
                        (int) viewBoundsNew.left);

                final int right = ActionableItemsInsertHandler.lerp(cosFloat,
                        (int) viewBoundsOld.right,
                        (int) viewBoundsNew.right);

                drawable.setBounds(left, drawable.getBounds().top, right, drawable.getBounds().bottom);
                break;
            default:
                final float finalAlpha;
                // The old tab's bounds are used below the halfway point and the new tab's from 0.5
                // on, so the jump happens where both ranges meet at alpha 0.
                final RectF viewBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, f < 0.5F ? view : view2);

                if (f < 0.5F) {
                    finalAlpha = ActionableItemsInsertHandler.lerpInRange(1F, 0F, 0F, 0.5F, f);
                } else {
                    finalAlpha = ActionableItemsInsertHandler.lerpInRange(0F, 1F, 0.5F, 1F, f);
                }

                drawable.setBounds((int) viewBounds.left, drawable.getBounds().top, (int) viewBounds.right, drawable.getBounds().bottom);
                // Scales alpha to the 0–255 range and truncates it, so 0.5 becomes 127.
                drawable.setAlpha((int) (finalAlpha * 255F));
                break;
        }
    }
}
