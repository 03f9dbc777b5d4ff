/*
 * Zero-argument click callback that sends the enable action of the current YesNoButtons state
 * through the state forwarder. The cast happens only on invocation, so any other ChildView throws
 * ClassCastException then.
 */
package app.onboarding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConfigureVoiceCallback extends Lambda implements Function0 {
    public final StateForwarder dispatch;
    public final ChildView state;

    public ConfigureVoiceCallback(StateForwarder stateForwarder, ChildView childView) {
        super(0);
        this.dispatch = stateForwarder;
        this.state = childView;
    }

    @Override
    public final Object invoke() {
        OnboardingAction enableAction = ((ChildView.ButtonView.YesNoButtons) this.state).enableAction;
        this.dispatch.invoke(enableAction);
        return Unit.INSTANCE;
    }
}
