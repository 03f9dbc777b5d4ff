/*
 * Makes the given widget INVISIBLE when an animation ends, so it stops showing but keeps its
 * layout space, unlike GONE.
 */
package com.selratia.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    public final ActionableItemsWidget widget;

    public HideOnAnimationEndListener(ActionableItemsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        widget.setVisibility(View.INVISIBLE);
    }
}
