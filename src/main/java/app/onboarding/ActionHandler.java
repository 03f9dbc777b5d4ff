/*
 * Contract for turning a voice action into a stream of onboarding effects.
 */
package app.onboarding;

public interface ActionHandler {
    rx.Observable<OnboardingEffect> handle(OnboardingAction.VoiceAction voiceAction);
}
