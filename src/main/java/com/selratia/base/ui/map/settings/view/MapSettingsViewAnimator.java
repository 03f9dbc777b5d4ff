/*
 * Builds the grow-in and shrink-out animations of the map settings card on two reusable
 * AnimatorSets and owns the CompositeSubscription that MapSettingsView fills with listeners on
 * those sets. The three views must be bound by ButterKnife before either create method runs, since
 * both read them and throw when they are null.
 */
package com.selratia.base.ui.map.settings.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.ui.main.CardInterpolator;

import butterknife.BindView;
import butterknife.Unbinder;

import rx.subscriptions.CompositeSubscription;

public final class MapSettingsViewAnimator {

    @BindView(com.selratia.base.R.id.map_settings_button)
    public View settingsButton;

    @BindView(com.selratia.base.R.id.map_settings_content)
    public View settingsContent;

    @BindView(com.selratia.base.R.id.map_settings)
    public View settingsView;

    public final CompositeSubscription subscriptions;
    public final AnimatorSet hideAnimator;
    public Unbinder unbinder = Unbinder.EMPTY;
    public final AnimatorSet showAnimator;

    public MapSettingsViewAnimator() {
        CompositeSubscription subscriptions = new CompositeSubscription();
        this.subscriptions = subscriptions;
        this.showAnimator = new AnimatorSet();
        this.hideAnimator = new AnimatorSet();
    }

    public static ObjectAnimator ofAlpha(View view, float from, float to) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, from, to));
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
        return ofPropertyValuesHolder;
    }

    public final View getSettingsView() {
        View view = settingsView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsView");
        throw null;
    }

    /**
     * With both arguments 0: scale X shrinks 1 to 0 over 350 ms after a 25 ms delay, scale Y 1 to
     * 0 over 275 ms, and the content fades out over 200 ms, all starting together; before() starts
     * the 50 ms card fade when the scale-X animation ends at 375 ms, so the set lasts 425 ms.
     */
    public final void createHideAnimation(float startX, float startY) {
        Animator scaleX = ObjectAnimator.ofPropertyValuesHolder(getSettingsView(), PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, startX)).setDuration(350L);
        scaleX.setStartDelay(25L);
        AnimatorSet.Builder play = hideAnimator.play(scaleX);
        AnimatorSet.Builder with = play.with(ObjectAnimator.ofPropertyValuesHolder(getSettingsView(), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, startY)).setDuration(275L));
        View view = settingsContent;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsContent");
            throw null;
        }
        with.with(ofAlpha(view, 1.0f, 0.0f).setDuration(200L)).before(ofAlpha(getSettingsView(), 1.0f, 0.0f).setDuration(50L));
        // The set's interpolator is applied to every child animation.
        hideAnimator.setInterpolator(CardInterpolator.interpolator);
    }

    /**
     * after() plays the 50 ms card fade-in first; then scale X grows over 275 ms, scale Y over 350
     * ms after 25 ms, and the content fades in over 200 ms after 125 ms, so counting the 50 ms
     * lead the card finishes at 425 ms.
     */
    public final void createShowAnimation(float startX, float startY) {
        AnimatorSet.Builder play = showAnimator.play(ObjectAnimator.ofPropertyValuesHolder(getSettingsView(), PropertyValuesHolder.ofFloat(View.SCALE_X, startX, 1.0f)).setDuration(275L));
        Animator scaleY = ObjectAnimator.ofPropertyValuesHolder(getSettingsView(), PropertyValuesHolder.ofFloat(View.SCALE_Y, startY, 1.0f)).setDuration(350L);
        scaleY.setStartDelay(25L);
        AnimatorSet.Builder with = play.with(scaleY);
        View view = settingsContent;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsContent");
            throw null;
        }
        Animator contentFadeIn = ofAlpha(view, 0.0f, 1.0f).setDuration(200L);
        contentFadeIn.setStartDelay(125L);
        with.with(contentFadeIn).after(ofAlpha(getSettingsView(), 0.0f, 1.0f).setDuration(50L));
        showAnimator.setInterpolator(CardInterpolator.interpolator);
    }
}
