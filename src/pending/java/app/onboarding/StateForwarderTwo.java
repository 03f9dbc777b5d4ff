package app.onboarding;

/**
 * Same forwarding as StateForwarder: each action is passed to the receiver's onNext.
 */
public final class StateForwarderTwo extends fv.j_2 implements ev.l_2 {

    public StateForwarderTwo(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        OnboardingAction action = (OnboardingAction) object;
        // The action must be non-null before it is emitted.
        fv.k_2.f(action, "p0");
        ((ou.c_2) this.n).onNext(action);
        return ru.n_2.a;
    }
}
