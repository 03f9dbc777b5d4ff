/*
 * Binds the activity's skip button to a slide: it is visible only when the slide has
 * skipButtonPresent, otherwise hidden without taking space, and its click dispatcher is tied to
 * this activity and slide.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import com.selratia.base.ui.onboarding.OnboardingActivity;

import filtering.header.ClickDispatcher;

public final class SkipButtonBinder extends Lambda implements Function1 {
    public final OnboardingActivity activity;

    public SkipButtonBinder(OnboardingActivity onboardingActivity) {
        super(1);
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Slide slide = (Slide) obj;
        final OnboardingActivity onboardingActivity = this.activity;
        View view = onboardingActivity.skipButton;
        // skipButton is a late-initialised property; invoking this before the activity has set it
        // throws.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skipButton");
            throw null;
        }
        view.setVisibility(slide.skipButtonPresent ? View.VISIBLE : View.GONE);
        // Replaces any earlier listener, so the button always acts on the most recently bound
        // slide.
        view.setOnClickListener(new ClickDispatcher(24, onboardingActivity, slide));
        return Unit.INSTANCE;
    }
}
