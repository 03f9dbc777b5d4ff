/*
 * Zero-argument click callback that forwards the single button's DoneSlide action to the state
 * forwarder. The state is cast to SingleButton only when invoked, so a different ChildView fails
 * at that point with ClassCastException rather than at construction.
 */
package app.onboarding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EnableVoiceCallback extends Lambda implements Function0 {
    public final StateForwarder dispatch;
    public final ChildView state;

    public EnableVoiceCallback(StateForwarder stateForwarder, ChildView childView) {
        super(0);
        this.dispatch = stateForwarder;
        this.state = childView;
    }

    @Override
    public final Object invoke() {
        OnboardingAction.SlideAction.DoneSlide doneSlide = ((ChildView.ButtonView.SingleButton) this.state).action;
        this.dispatch.invoke(doneSlide);
        return Unit.INSTANCE;
    }
}
