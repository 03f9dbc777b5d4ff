/*
 * Ties the card's show animation to the card's visibility and to the animator's event stream. The
 * card becomes VISIBLE when the animation starts, and SHOW_FINISHED is emitted when it ends or is
 * cancelled; MapCardPresenter.events turns that into a ShowFinished card event.
 */
package map.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {

    public final MapCardView cardView;

    public final MapCardAnimator presenter;

    public ShowAnimatorListener(MapCardView cardView, MapCardAnimator presenter) {
        this.cardView = cardView;
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.presenter.events.onNext(MapCardAnimator.CardAnimationEvent.SHOW_FINISHED);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.presenter.events.onNext(MapCardAnimator.CardAnimationEvent.SHOW_FINISHED);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Set at start rather than at end, so the card can be seen while it slides into place.
        this.cardView.setVisibility(View.VISIBLE);
    }
}
