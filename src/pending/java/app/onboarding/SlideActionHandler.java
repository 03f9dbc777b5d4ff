package app.onboarding;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.ui.onboarding.OnboardingActivity;

/**
 * Moves the pager or finishes onboarding according to the slide action.
 */
public final class SlideActionHandler extends fv.l_2 implements ev.l_2 {
    public final OnboardingActivity activity;

    public SlideActionHandler(OnboardingActivity onboardingActivity) {
        super(1);
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        OnboardingAction.SlideAction action = ((SlideActionBus.FuxActionOnSlide) obj).action;
        // Close and Done both end onboarding at once, whatever the page.
        boolean finishes = fv.k_2.a(action, OnboardingAction.SlideAction.CloseSlide.INSTANCE) ? true : fv.k_2.a(action, OnboardingAction.SlideAction.DoneSlide.INSTANCE);
        OnboardingActivity onboardingActivity = this.activity;
        if (finishes) {
            onboardingActivity.finishWithRedirect();
        } else if (fv.k_2.a(action, OnboardingAction.SlideAction.SkipSlide.INSTANCE)) {
            // Skip finishes only on the last page; on earlier pages nothing happens here.
            if (!OnboardingActivity.hasNextPage(onboardingActivity)) {
                onboardingActivity.finishWithRedirect();
            }
        } else if (fv.k_2.a(action, OnboardingAction.SlideAction.NextSlide.INSTANCE)) {
            // Next on the last page finishes instead of moving past the end.
            if (OnboardingActivity.hasNextPage(onboardingActivity)) {
                ViewPager viewPager = onboardingActivity.pager;
                if (viewPager == null) {
                    fv.k_2.l("pager");
                    throw null;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                onboardingActivity.finishWithRedirect();
            }
        }
        return ru.n_2.a;
    }
}
