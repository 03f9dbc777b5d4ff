/*
 * Zero-argument click callback that sends the disable action of the current YesNoButtons state
 * through the state forwarder; the cast at invocation throws if the state is any other ChildView.
 */
package app.onboarding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SkipCallback extends Lambda implements Function0 {
    public final StateForwarder dispatch;
    public final ChildView state;

    public SkipCallback(StateForwarder stateForwarder, ChildView childView) {
        super(0);
        this.dispatch = stateForwarder;
        this.state = childView;
    }

    @Override
    public final Object invoke() {
        OnboardingAction disableAction = ((ChildView.ButtonView.YesNoButtons) this.state).disableAction;
        this.dispatch.invoke(disableAction);
        return Unit.INSTANCE;
    }
}
