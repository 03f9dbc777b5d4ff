/*
 * Turns the end of a card-hiding animation into a HIDE_FINISHED event on the animator's event
 * stream. MapCardPresenter.events maps that event into a HideFinished card event.
 */
package map.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.jvm.internal.Intrinsics;

public final class HideAnimatorListener extends AnimatorListenerAdapter {

    public final MapCardView cardView;

    public final MapCardAnimator presenter;

    public HideAnimatorListener(MapCardView cardView, MapCardAnimator presenter) {
        this.cardView = cardView;
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // A cancelled hide still reports HIDE_FINISHED but leaves the card's visibility as it is.
        this.presenter.events.onNext(MapCardAnimator.CardAnimationEvent.HIDE_FINISHED);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Only a completed run hides the card, and it does so before emitting, so subscribers
        // already see it INVISIBLE. Unlike GONE, INVISIBLE keeps the card laid out.
        this.cardView.setVisibility(View.INVISIBLE);
        this.presenter.events.onNext(MapCardAnimator.CardAnimationEvent.HIDE_FINISHED);
    }
}
