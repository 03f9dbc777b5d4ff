package app.onboarding;

/**
 * Handler for slides with no voice actions; any action sent here throws.
 */
public final class UnsupportedActionHandler implements ActionHandler {
    public static final UnsupportedActionHandler INSTANCE = new UnsupportedActionHandler();

    @Override // app.onboarding.ActionHandler
    public final bx.m_2<OnboardingEffect> handle(OnboardingAction.VoiceAction action) {
        fv.k_2.f(action, "action");
        throw new UnsupportedOperationException(action.toString());
    }
}
