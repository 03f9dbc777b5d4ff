/*
 * Bound function reference that pushes each OnboardingAction it receives into the Observer held as
 * its receiver, then returns Unit, so view callbacks feed an RxJava stream. A null action is
 * rejected, and a receiver that is not an Observer fails the cast.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateForwarder extends FunctionReferenceImpl implements Function1 {

    public StateForwarder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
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
