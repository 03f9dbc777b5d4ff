/*
 * Decides from one cached loading state whether a remote fetch is wanted. It returns an observable
 * that emits a single Boolean, immediately or after a delay.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.TimeUnit;

public final class LoadingVisibilityFunction extends Lambda implements Function1 {
    public final CentersRepository<Object> repository;

    public LoadingVisibilityFunction(CentersRepository<Object> repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p1) {
        Object loadingForBackend;
        final HybridCenterDataLoading result = (HybridCenterDataLoading) p1;
        // Every state except Loading without data lands here. Failed asks for a fetch at once; all
        // others, including Loading that already has data, say no.
        if (!Intrinsics.areEqual(result.loadingStatus, LoadingStatus.Loading.INSTANCE) || result.data != null) {
            if (result.loadingStatus instanceof LoadingStatus.Failed) {
                loadingForBackend = rx.internal.util.ScalarSynchronousObservable.<Object>create(Boolean.TRUE);
            }
            else {
                loadingForBackend = rx.internal.util.ScalarSynchronousObservable.<Object>create(Boolean.FALSE);
            }
        }
        else {
            // Loading with no data asks for a fetch only after refreshInterval on the background
            // scheduler. FetchFunction's switchMap drops this delayed true if the cache emits
            // again first: Loading at 0 ms followed by Loaded at 200 ms starts no fetch.
            final Boolean value = Boolean.TRUE;
            final rx.internal.util.ScalarSynchronousObservable<Object> t = rx.internal.util.ScalarSynchronousObservable.<Object>create(value);
            final long delayMillis = CentersRepository.refreshInterval.getMillis();
            final TimeUnit millis = TimeUnit.MILLISECONDS;
            loadingForBackend = t.lift(new rx.internal.operators.OperatorDelay<Object>(delayMillis, millis, repository.schedulers.getBackgroundScheduler()));
        }
        return loadingForBackend;
    }
}
