package app.statisticsui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selratia.base.ui.map.representation.view.MapCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.google.android.material.floatingactionbutton.VisibilityChangedCallback;

import kotlin.Unit;

/**
 * One listener for two kinds of animation, chosen by mode; fields are read according to mode.
 */
public final class CardVisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int mode; // 0 = map card animation, 1 = floating action button hide animation
    public final Object target;
    public final boolean hide;
    public final Object view;
    public boolean visible;

    public CardVisibilityAnimatorListener(boolean revealAtStart, MapCardView target, MapCardAnimator mapCardAnimator, boolean hide) {
        this.mode = 0;
        // In map card mode, visible tells whether the card is shown at the start.
        this.visible = revealAtStart;
        this.view = target;
        this.target = mapCardAnimator;
        this.hide = hide;
    }

    public CardVisibilityAnimatorListener(FloatingActionButtonImpl target, boolean fromUser, VisibilityChangedCallback view) {
        this.mode = 1;
        this.target = target;
        this.hide = fromUser;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                ((MapCardAnimator) target).events.onNext(Unit.INSTANCE);
                break;
            default:
                // Marks the button hide animation as cancelled, so the end handler does not hide
                // the button.
                visible = true;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // In card mode the card is set to gone only for hide animations, after the translation is
        // done.
        switch (mode) {
            case 0:
                if (hide) {
                    ((MapCardView) view).setVisibility(8);
                }
                ((MapCardAnimator) target).events.onNext(Unit.INSTANCE);
                break;
            default:
                FloatingActionButtonImpl impl = (FloatingActionButtonImpl) target;
                impl.animState = 0;
                impl.currentAnimator = null;
                // visible stays false unless the animation was cancelled, so only a completed hide
                // hides the button and calls the callback.
                if (!visible) {
                    // A user hide uses 8 (gone); otherwise 4 (invisible).
                    int i = hide ? 8 : 4;
                    impl.view.internalSetVisibility(i, hide);
                    VisibilityChangedCallback callback = (VisibilityChangedCallback) view;
                    if (callback != null) {
                        callback.listener.onHidden(callback.button);
                    }
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                if (visible) {
                    ((MapCardView) view).setVisibility(0);
                }
                ((MapCardAnimator) target).events.onNext(Unit.INSTANCE);
                break;
            default:
                FloatingActionButtonImpl impl = (FloatingActionButtonImpl) target;
                impl.view.internalSetVisibility(0, hide);
                impl.animState = 1;
                impl.currentAnimator = animator;
                // Set false at start; a cancel sets it back to true.
                visible = false;
                break;
        }
    }
}
