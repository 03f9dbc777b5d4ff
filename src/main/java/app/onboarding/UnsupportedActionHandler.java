/*
 * Singleton handler that rejects every voice action by throwing UnsupportedOperationException
 * carrying the action's text; a null action fails the Intrinsics check first.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedActionHandler implements ActionHandler {
    public static final UnsupportedActionHandler INSTANCE = new UnsupportedActionHandler();

    @Override // app.onboarding.ActionHandler
    public final rx.Observable<OnboardingEffect> handle(OnboardingAction.VoiceAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        throw new UnsupportedOperationException(action.toString());
    }
}
