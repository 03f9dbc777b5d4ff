/*
 * Holds the shared starting state, built around the empty child view.
 */
package app.onboarding;

public final class OnboardingStateHolder {
    public static final MultiCallback initialState = new MultiCallback(ChildView.NoChildView.instance);
}
