/*
 * Slides a map card vertically with a ValueAnimator and publishes each animation phase through the
 * events subject. hide animates the position translation to the card's full height and makes it
 * GONE at the end; reveal animates to the height of its detail_root child and leaves it visible.
 * With animate false the duration is 0, yet the listener still receives start and end.
 */
package app.statisticsui;

import android.animation.ValueAnimator;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.view.MapCardView;

import rx.subjects.PublishSubject;
import app.ui.main.CardInterpolator;

import kotlin.Unit;

public final class MapCardAnimator {

    public final PublishSubject<Unit> events = PublishSubject.create();

    public static void animateTranslation(MapCardAnimator mapCardAnimator, MapCardView mapCardView, float translationY, long duration, boolean hideAtEnd, int defaultsMask) {
        // Bit 16 of the mask leaves the hide flag at its default of false
        if ((defaultsMask & 16) != 0) {
            hideAtEnd = false;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mapCardView.getPositionTranslationY(), translationY);
        animator.setInterpolator(CardInterpolator.interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new CardTranslationUpdateListener(mapCardView, true, mapCardAnimator));
        animator.addListener(new CardVisibilityAnimatorListener(true, mapCardView, mapCardAnimator, hideAtEnd));
        animator.start();
    }

    public final void hide(MapCardView mapCardView, boolean animate) {
        animateTranslation(this, mapCardView, mapCardView.getHeight(), animate ? 250L : 0L, true, 8);
    }

    public final void reveal(MapCardView mapCardView, boolean animate) {
        animateTranslation(this, mapCardView, mapCardView.findViewById(R.id.detail_root).getHeight(), animate ? 250L : 0L, false, 24);
    }
}
