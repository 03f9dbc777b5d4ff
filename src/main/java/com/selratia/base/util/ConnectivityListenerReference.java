/*
 * A Kotlin function reference, used as NetworkAvailabilityCallback's listener, that pushes each
 * Boolean it receives into the FlowableEmitter bound as its receiver.
 */
package com.selratia.base.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.FlowableEmitter;
import kotlin.Unit;

public final class ConnectivityListenerReference extends FunctionReferenceImpl implements Function1 {
    public ConnectivityListenerReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Boolean argument fails this cast, and a null one fails the check below, before
        // anything reaches the emitter.
        Boolean bool = (Boolean) value;
        Intrinsics.checkNotNullParameter(bool, "p0");
        ((FlowableEmitter) this.receiver).onNext(bool);
        return Unit.INSTANCE;
    }
}
