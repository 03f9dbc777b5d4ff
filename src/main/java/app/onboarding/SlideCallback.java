/*
 * Single-method callback that receives the onboarding fragment.
 */
package app.onboarding;

public interface SlideCallback {
    void onEvent(OnboardingFragment onboardingFragment);
}
