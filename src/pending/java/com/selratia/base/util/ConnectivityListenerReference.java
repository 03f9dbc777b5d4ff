package com.selratia.base.util;

import ev.Function1;
import app.collectionutil.FunctionReferenceImpl;
import app.collectionutil.Intrinsics;
import nt.FlowableEmitter;
import ru.Unit;

/**
 * Bridges connectivity callbacks into a Flowable emitter held as the receiver.
 */
public final class ConnectivityListenerReference extends FunctionReferenceImpl implements Function1 {
    public ConnectivityListenerReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool = (Boolean) value;
        // A null value throws here rather than reaching onNext.
        Intrinsics.checkNotNullParameter(bool, "p0");
        ((FlowableEmitter) this.receiver).onNext(bool);
        return Unit.INSTANCE;
    }
}
