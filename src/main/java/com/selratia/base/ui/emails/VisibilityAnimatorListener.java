/*
 * On each animation frame, applies a fixed visibility to the split pane's details container and
 * requests a layout of the root container.
 */
package com.selratia.base.ui.emails;

import android.animation.ValueAnimator;
import android.view.View;

public final class VisibilityAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int visibility;
    public final EmailsActivity.SplitPaneController views;

    public VisibilityAnimatorListener(EmailsActivity.SplitPaneController splitPaneController, int i) {
        this.visibility = i;
        this.views = splitPaneController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 0 equals View.VISIBLE. Every other value hides the container with GONE, so passing
        // View.INVISIBLE also removes it from layout.
        switch (this.visibility) {
            case 0:
                this.views.detailsContainer.setVisibility(View.VISIBLE);
                this.views.rootContainer.requestLayout();
                return;
            default:
                this.views.detailsContainer.setVisibility(View.GONE);
                this.views.rootContainer.requestLayout();
                return;
        }
    }
}
