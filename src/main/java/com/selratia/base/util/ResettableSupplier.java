/*
 * Lazily computes a value from a supplier, caches it in an AtomicReference and publishes each
 * newly computed value on a serialized BehaviorSubject, so a new subscriber receives the latest
 * value first. get computes only while the cache is empty; reset recomputes at once and
 * republishes. observe and changesCompletable expose that stream to RxJava 1 and RxJava 2 callers.
 */
package com.selratia.base.util;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import io.reactivex.Flowable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

public final class ResettableSupplier<T> {
    public final Function0<T> supplier;
    public final SerializedSubject<T, T> subject;
    public final AtomicReference<T> value = new AtomicReference<>(null);

    public static final class Companion {
        public static ResettableSupplier create(Function0 supplier) {
            Intrinsics.checkNotNullParameter(supplier, "supplier");
            return new ResettableSupplier<>(supplier);
        }
    }

    public ResettableSupplier(Function0 val) {
        this.supplier = val;
        this.subject = BehaviorSubject.<T>create().toSerialized();
    }

    public final T get() {
        T t3;
        AtomicReference<T> atomicReference = this.value;
        T t10 = atomicReference.get();
        // A null result from the supplier counts as empty, so the next get calls the supplier
        // again.
        if (t10 != null) {
            t3 = t10;
        } else {
            t3 = this.supplier.invoke();
            atomicReference.set(t3);
            this.subject.onNext(t3);
        }
        return t3;
    }

    public final Flowable changesCompletable() {
        return RxJavaInterop.toV2Flowable(observe());
    }

    public final void reset() {
        AtomicReference<T> atomicReference = this.value;
        atomicReference.set(null);
        atomicReference.set(this.supplier.invoke());
        // get returns the value just stored, unless it is null, so subscribers receive the
        // recomputed value.
        this.subject.onNext(get());
    }

    public final Observable<T> observe() {
        // Latest-value backpressure drops intermediate values that a slow consumer cannot take.
        rx.internal.operators.OperatorOnBackpressureLatest<T> operator = rx.internal.operators.OperatorOnBackpressureLatest.instance();
        return this.subject.lift(operator);
    }
}
