/*
 * One function class with two behaviours, chosen by mode, which is fixed by the order of the
 * constructor arguments. Mode 0 receives a request's shared cached stream, derives whether to
 * fetch remotely, and combines the cached and remote states through MergeLoadingResults. Mode 1
 * turns each fetch decision into either a remote fetch stream or a single null.
 */
package app.hybrid2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.adapters.LambdaAdapter;

public final class FetchFunction extends Lambda implements Function1 {
    /**
     * Either 0 or 1; any value other than 0 takes the mode-1 branch.
     */
    public final int mode;
    public final CentersRepository repository;
    public final CentersRequest request;

    // mode 1: receives whether the remote fetch should start
    public FetchFunction(final CentersRepository repository, final CentersRequest request) {
        super(1);
        this.mode = 1;
        this.repository = repository;
        this.request = request;
    }

    // mode 0: receives the cached loading stream of the request and merges it with the remote one
    public FetchFunction(final CentersRequest request, final CentersRepository repository) {
        super(1);
        this.mode = 0;
        this.request = request;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                final rx.Observable cached = (rx.Observable) obj;
                final CentersRequest request = this.request;
                final CentersRepository repository = this.repository;
                rx.Observable remote;
                // Locally evaluable requests never fetch remotely. The single null lets
                // combineLatest emit as soon as the cache does.
                if (request.matchesEntity) {
                    remote = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
                } else {
                    final rx.internal.util.ScalarSynchronousObservable notLoading = rx.internal.util.ScalarSynchronousObservable.create(Boolean.FALSE);
                    final LoadingVisibilityFunction visibility = new LoadingVisibilityFunction(repository);
                    // Starts with false, so the remote side emits null immediately.
                    // distinctUntilChanged starts a fetch only when the decision changes: the
                    // decisions false, false, true, true start exactly one fetch.
                    final rx.Observable shouldFetch = rx.Observable.concat(notLoading, cached.switchMap(visibility::invoke)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                    final FetchFunction startFetch = new FetchFunction(repository, request);
                    // switchMap cancels an in-flight fetch when the decision flips back to false,
                    // and emits null in its place.
                    remote = shouldFetch.switchMap(startFetch::invoke);
                }
                final MergeLoadingResults merge = new MergeLoadingResults(repository, request);
                // combineLatest emits once both sides have emitted, and again on each new value
                // from either side.
                return rx.Observable.combineLatest(cached, remote, new LambdaAdapter(16, merge));
            }
            default: {
                final Boolean start = (Boolean) obj;
                rx.Observable result;
                if (start) {
                    final RemoteSourceHolder remote = this.repository.remote;
                    final HybridCenterDataLoading loading = new HybridCenterDataLoading<>(LoadingStatus.Loading.INSTANCE, null);
                    // Emits Loading with no data first, then each fetched SourcedData wrapped as
                    // Loaded.
                    result = rx.Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(loading), remote.remoteSource.fetch(this.request).map(LoadedWrapper.INSTANCE::invoke));
                } else {
                    result = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
                }
                return result;
            }
        }
    }
}
