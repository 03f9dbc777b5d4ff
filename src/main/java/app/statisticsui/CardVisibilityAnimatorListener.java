/*
 * Keeps a map card's visibility in step with a MapCardAnimator animation and reports each phase
 * back to it. On start it makes the card VISIBLE when built with revealAtStart, on end it sets the
 * card GONE when hide is set, and on start, end and cancel it pushes a Unit into the animator's
 * events subject.
 */
package app.statisticsui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.Unit;

public final class CardVisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int mode; // 0 = map card animation (the button hide animation was the material library's own)
    public final Object target;
    public final boolean hide;
    public final Object view;
    public boolean visible;

    public CardVisibilityAnimatorListener(boolean revealAtStart, MapCardView target, MapCardAnimator mapCardAnimator, boolean hide) {
        // The only constructor sets mode to 0, so case 0 is the only branch that runs.
        this.mode = 0;
        this.visible = revealAtStart;
        this.view = target;
        this.target = mapCardAnimator;
        this.hide = hide;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                ((MapCardAnimator) target).events.onNext(Unit.INSTANCE);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                if (hide) {
                    ((MapCardView) view).setVisibility(View.GONE);
                }
                ((MapCardAnimator) target).events.onNext(Unit.INSTANCE);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                if (visible) {
                    ((MapCardView) view).setVisibility(View.VISIBLE);
                }
                ((MapCardAnimator) target).events.onNext(Unit.INSTANCE);
                break;
        }
    }
}
