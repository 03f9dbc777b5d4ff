package map.card;

import android.animation.ValueAnimator;

import com.selratia.base.ui.map.representation.view.MapCardView;

import app.ui.main.CardInterpolator;
import rx.subjects.PublishSubject;

/**
 * Slides the map card and reports the animation's progress and end on its event stream.
 */
public final class MapCardAnimator {

    public final PublishSubject<CardAnimationEvent> events = PublishSubject.create();

    /**
     * Slides the card down by its full height, from where it is now, and reports HIDE_FINISHED at
     * the end; without animation it jumps there at once.
     */
    public final void hide(MapCardView mapCardView, boolean animate) {
        ValueAnimator animator = ValueAnimator.ofFloat(mapCardView.getPositionTranslationY(), mapCardView.getHeight());
        animator.setInterpolator(CardInterpolator.interpolator);
        animator.setDuration(animate ? 250L : 0L);
        animator.addUpdateListener(new TranslationUpdateListener(mapCardView, this, 1));
        animator.addListener(new HideAnimatorListener(mapCardView, this));
        animator.start();
    }

    /**
     * The presenter maps these by ordinal to position change, show finished and hide finished, so
     * the order is kept.
     */
    public enum CardAnimationEvent {
        POSITION_CHANGED,
        SHOW_FINISHED,
        HIDE_FINISHED
    }
}
