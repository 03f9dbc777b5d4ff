package app.onboarding;

/**
 * Click callback that sends the enable action of a yes/no view.
 */
public final class ConfigureVoiceCallback extends fv.l_2 implements ev.a_2 {
    public final StateForwarder dispatch;
    public final ChildView state;

    public ConfigureVoiceCallback(StateForwarder stateForwarder, ChildView childView) {
        super(0);
        this.dispatch = stateForwarder;
        this.state = childView;
    }

    @Override
    public final Object invoke() {
        // The view must be a yes/no view, or the cast throws.
        OnboardingAction enableAction = ((ChildView.ButtonView.YesNoButtons) this.state).enableAction;
        this.dispatch.invoke(enableAction);
        return ru.n_2.a;
    }
}
