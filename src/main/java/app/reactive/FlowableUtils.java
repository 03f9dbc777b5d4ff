/*
 * Shares a Flowable through publish plus ref-counting, so subscribers use one upstream connection
 * while any remain.
 */
package app.reactive;

import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

public final class FlowableUtils {
    private FlowableUtils() {
    }

    public static <T> FlowableRefCount<T> share(Flowable<T> flowable) {
        return new FlowableRefCount<>(flowable.publish());
    }
}
