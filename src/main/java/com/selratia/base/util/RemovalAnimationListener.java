/*
 * Finishes a batch of swipe dismissals for a SwipeDismissTouchListener once all their animations
 * have ended. Each instance, created with the row height to restore, counts down the owner's
 * dismissalsInFlight. The instance that brings it to zero reports every pending position to the
 * owner's callbacks in one call, resets the dismissed rows and clears the batch.
 */
package com.selratia.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

public final class RemovalAnimationListener extends AnimatorListenerAdapter {
    public final int height;
    public final SwipeDismissTouchListener owner;

    public RemovalAnimationListener(SwipeDismissTouchListener swipeDismissTouchListener, int height) {
        this.owner = swipeDismissTouchListener;
        this.height = height;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SwipeDismissTouchListener swipeDismissTouchListener = this.owner;
        int remaining = swipeDismissTouchListener.dismissalsInFlight - 1;
        swipeDismissTouchListener.dismissalsInFlight = remaining;
        // With three dismissals running, for example, the first two endings take the count from 3
        // to 1 and do nothing else; the third reaches 0 and handles the whole batch.
        if (remaining == 0) {
            // Sorting first puts the positions in the order defined by PendingDismissal's
            // compareTo before they are copied out.
            Collections.sort(swipeDismissTouchListener.pendingDismissals);
            int[] positions = new int[swipeDismissTouchListener.pendingDismissals.size()];
            for (int size = swipeDismissTouchListener.pendingDismissals.size() - 1; size >= 0; size--) {
                positions[size] = swipeDismissTouchListener.pendingDismissals.get(size).position;
            }
            swipeDismissTouchListener.callbacks.onDismiss(positions);
            swipeDismissTouchListener.downPosition = -1;
            for (SwipeDismissTouchListener.PendingDismissal next : swipeDismissTouchListener.pendingDismissals) {
                next.view.setAlpha(1.0f);
                View view = next.view;
                view.setTranslationX(0.0f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Every pending row gets back alpha 1, no horizontal offset, and the height given
                // to this listener's constructor.
                layoutParams.height = this.height;
                view.setLayoutParams(layoutParams);
            }
            // Sends ACTION_CANCEL so the list drops any touch still in progress
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            swipeDismissTouchListener.listView.dispatchTouchEvent(obtain);
            swipeDismissTouchListener.pendingDismissals.clear();
        }
    }
}
