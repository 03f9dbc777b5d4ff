/*
 * Contract for attaching a navigator to an onboarding activity.
 */
package app.onboarding;

import com.selratia.base.ui.onboarding.OnboardingActivity;

public interface OnboardingNavigator {
    void attach(OnboardingActivity onboardingActivity);
}
