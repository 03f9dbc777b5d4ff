/*
 * Moves and fades a partial-screen FUX view along the axis that matches its anchored position.
 * animateShow must run before animateHide, because it sets the axis and the signed distance that
 * hide reuses; until then distance is 0 and hide only fades. Show makes the view transparent,
 * shifts it by distance with zero duration and attaches a ShowAnimatorListener with this animator
 * and the callback. Hide fades from opaque to transparent over 200 ms while sliding the same
 * distance again.
 */
package com.getbase.fuxview.partscreen;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.flow.slots.FUXAnimator;

import callbacks.FuxCallback;

import com.getbase.fuxview.FUXView;

import app.cyvanix.HideAnimatorListener;
import app.cyvanix.ShowAnimatorListener;

public final class PartscreenAnimation extends FUXAnimator {
    public final Activity activity;
    public int axis = 1;
    public int distance = 0;
    public final PartscreenFUXView.Position position;

    public PartscreenAnimation(final Activity activity, final PartscreenFUXView.Position position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void animateHide(final FUXView.AnimationListener listener, final FUXView view) {
        view.setAlpha(1f);
        // An axis of 1 moves the view vertically and 0 moves it horizontally; the view slides by
        // the same signed distance used on show, in the same direction.
        final ViewPropertyAnimator alpha = (axis != 0 ? view.animate().yBy(distance) : view.animate().xBy(distance)).alpha(0f);
        alpha.setDuration(200L);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha.setListener(new HideAnimatorListener(listener, view));
    }

    @Override
    public final void animateShow(final FUXView view, final FuxCallback fuxCallback) {
        // LEFT and RIGHT slide horizontally, and TOP and BOTTOM slide vertically.
        switch (position) {
            case LEFT:
            case RIGHT:
                axis = 0;
                break;
            case TOP:
            case BOTTOM:
                axis = 1;
                break;
        }

        final Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        final int[] array = new int[2];
        final Point outSize = new Point();
        defaultDisplay.getSize(outSize);
        array[0] = outSize.x;
        array[1] = outSize.y;
        // Slide distance is a sixteenth of the screen along the movement axis, towards the anchored edge
        distance = array[(position != PartscreenFUXView.Position.LEFT && position != PartscreenFUXView.Position.RIGHT) ? 1 : 0] / 2 / 8;
        if (position == PartscreenFUXView.Position.TOP || position == PartscreenFUXView.Position.LEFT) {
            distance = -distance;
        }
        // The view starts fully transparent, and the zero duration applies the offset without a
        // visible slide.
        view.setAlpha(0f);
        final ViewPropertyAnimator setListener = (axis != 0 ? view.animate().yBy(distance) : view.animate().xBy(distance)).setDuration(0L);
        setListener.setListener(new ShowAnimatorListener(this, view, fuxCallback));
    }
}
