/*
 * Bound function reference that turns one CallInviteData into an rx Observable for its
 * CallInviteManager. invoke casts the stored receiver back to the manager, and Observable.create
 * passes each subscriber's emitter to a CallbackDispatcher of kind 24 that holds the manager and
 * the data, without backpressure handling.
 */
package app.voice;

import app.dispatch.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CallInviteObservableFunction extends FunctionReferenceImpl implements Function1 {

    public CallInviteObservableFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        final CallInviteData callInviteData = (CallInviteData) obj;
        Intrinsics.checkNotNullParameter(callInviteData, "p0");
        final CallInviteManager callInviteManager = (CallInviteManager) this.receiver;

        return rx.Observable.create(new CallbackDispatcher(24,
            callInviteManager, callInviteData),
            rx.Emitter.BackpressureMode.NONE);
    }
}
