package app.onboarding;

import com.selratia.base.ui.onboarding.OnboardingActivity;

/**
 * Pairs a slide action with whether the pager has another page, read when the action arrives.
 */
public final class InteractionSlideMapper extends fv.l_2 implements ev.l_2 {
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
