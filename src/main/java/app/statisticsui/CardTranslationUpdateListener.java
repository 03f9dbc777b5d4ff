package app.statisticsui;

import android.animation.ValueAnimator;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the statistics card with each step of its slide animation and reports the change on the
 * animator's event stream.
 */
public final class CardTranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MapCardView cardView;

    public final MapCardAnimator animator;

    // The only caller passes true and no caller shows what the flag means, so it is not kept.
    public CardTranslationUpdateListener(MapCardView cardView, boolean flag, MapCardAnimator animator) {
        this.cardView = cardView;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.cardView.setPositionTranslationY(((Float) animation.getAnimatedValue()).floatValue());
        this.animator.events.onNext(Unit.INSTANCE);
    }
}
