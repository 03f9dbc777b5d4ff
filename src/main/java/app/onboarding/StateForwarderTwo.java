/*
 * Same forwarding as StateForwarder: each OnboardingAction passed in goes to onNext of the
 * Observer stored as the reference's receiver, and Unit is returned. Null actions are rejected
 * before forwarding.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateForwarderTwo extends FunctionReferenceImpl implements Function1 {

    public StateForwarderTwo(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        OnboardingAction action = (OnboardingAction) object;
        Intrinsics.checkNotNullParameter(action, "p0");
        ((io.reactivex.Observer) this.receiver).onNext(action);
        return Unit.INSTANCE;
    }
}
