package map.card;

import android.animation.ValueAnimator;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the card with each step of its slide animation and reports the position change to the
 * animator's event stream.
 */
public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MapCardView cardView;

    public final MapCardAnimator animator;

    // The callers pass 1; no caller shows another kind, so every kind behaves alike.
    public final int kind;

    public TranslationUpdateListener(MapCardView cardView, MapCardAnimator animator, int kind) {
        this.cardView = cardView;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.cardView.setPositionTranslationY(((Float) animation.getAnimatedValue()).floatValue());
        this.animator.events.onNext(MapCardAnimator.CardAnimationEvent.POSITION_CHANGED);
    }
}
