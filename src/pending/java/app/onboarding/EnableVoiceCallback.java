package app.onboarding;

/**
 * Click callback that sends the Done action of a single-button view.
 */
public final class EnableVoiceCallback extends fv.l_2 implements ev.a_2 {
    public final StateForwarder dispatch;
    public final ChildView state;

    public EnableVoiceCallback(StateForwarder stateForwarder, ChildView childView) {
        super(0);
        this.dispatch = stateForwarder;
        this.state = childView;
    }

    @Override
    public final Object invoke() {
        // The view must be a single-button view, or the cast throws.
        OnboardingAction.SlideAction.DoneSlide doneSlide = ((ChildView.ButtonView.SingleButton) this.state).action;
        this.dispatch.invoke(doneSlide);
        return ru.n_2.a;
    }
}
