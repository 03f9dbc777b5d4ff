package app.onboarding;

/**
 * Turns a voice action from a slide into a stream of onboarding effects.
 */
public interface ActionHandler {
    bx.m_2<OnboardingEffect> handle(OnboardingAction.VoiceAction voiceAction);
}
