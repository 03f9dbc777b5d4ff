/*
 * Maps each FuxActionOnSlide from the bus to an InteractionSlideAction, copying its action and
 * slide and reading hasMoreSlides from the activity's hasNextPage at the moment the mapping runs.
 */
package app.onboarding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.onboarding.OnboardingActivity;

public final class InteractionSlideMapper extends Lambda implements Function1 {
    public final OnboardingActivity activity;

    public InteractionSlideMapper(OnboardingActivity onboardingActivity) {
        super(1);
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SlideActionBus.FuxActionOnSlide fuxActionOnSlide = (SlideActionBus.FuxActionOnSlide) obj;
        return new InteractionSlideAction(fuxActionOnSlide.action, fuxActionOnSlide.slide, OnboardingActivity.hasNextPage(this.activity));
    }
}
