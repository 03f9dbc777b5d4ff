package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.viewpager.widget.ViewPager;

import com.selratia.base.ui.onboarding.OnboardingActivity;

/**
 * Moves the pager or finishes onboarding according to the slide action.
 */
public final class SlideActionHandler extends Lambda implements Function1 {
    public final OnboardingActivity activity;

    public SlideActionHandler(OnboardingActivity onboardingActivity) {
        super(1);
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        OnboardingAction.SlideAction action = ((SlideActionBus.FuxActionOnSlide) obj).action;
        // Close and Done both end onboarding at once, whatever the page.
        boolean finishes = Intrinsics.areEqual(action, OnboardingAction.SlideAction.CloseSlide.INSTANCE) ? true : Intrinsics.areEqual(action, OnboardingAction.SlideAction.DoneSlide.INSTANCE);
        OnboardingActivity onboardingActivity = this.activity;
        if (finishes) {
            onboardingActivity.finishWithRedirect();
        } else if (Intrinsics.areEqual(action, OnboardingAction.SlideAction.SkipSlide.INSTANCE)) {
            // Skip finishes only on the last page; on earlier pages nothing happens here.
            if (!OnboardingActivity.hasNextPage(onboardingActivity)) {
                onboardingActivity.finishWithRedirect();
            }
        } else if (Intrinsics.areEqual(action, OnboardingAction.SlideAction.NextSlide.INSTANCE)) {
            // Next on the last page finishes instead of moving past the end.
            if (OnboardingActivity.hasNextPage(onboardingActivity)) {
                ViewPager viewPager = onboardingActivity.pager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                onboardingActivity.finishWithRedirect();
            }
        }
        return Unit.INSTANCE;
    }
}
