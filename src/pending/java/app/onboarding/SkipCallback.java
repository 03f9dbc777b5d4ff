package app.onboarding;

/**
 * Click callback that sends the disable action of a yes/no view.
 */
public final class SkipCallback extends fv.l_2 implements ev.a_2 {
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
        return ru.n_2.a;
    }
}
