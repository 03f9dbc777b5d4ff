package app.hybrid2;

import app.reactive.RxSchedulers;

import com.selratia.base.util.ConnectivityMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The network source of a hybrid center's fetchers: asks the server for the requests that the
 * cache could not answer fresh, stores the answers in the cache and reports each request loaded
 * from the server. Offline, or when the server fails, a request fails as remote-only data that is
 * not available, so the cached data stays shown (CacheApiResponseMerger).
 */
public final class NetworkAwareLoader<T> implements ListMapper<CentersRequest, HybridCenterDataLoading<T>> {
    public final ConnectivityMonitor connectivity;
    public final ResponseSource<T> api;
    public final CacheStore<T> cache;
    public final RxSchedulers schedulers;

    public NetworkAwareLoader(ConnectivityMonitor connectivity, ResponseSource<T> api, CacheStore<T> cache, RxSchedulers schedulers) {
        this.connectivity = connectivity;
        this.api = api;
        this.cache = cache;
        this.schedulers = schedulers;
    }

    @Override
    public final rx.Observable<List<HybridCenterDataLoading<T>>> load(List<CentersRequest> requests) {
        if (!connectivity.isConnected()) {
            return rx.Observable.just(failed(requests));
        }
        rx.Observable<List<HybridCenterDataLoading<T>>> loading = LoadingStatusExtensions.withLoadingStatus(requests, LoadingStatus.Loading.INSTANCE);
        rx.Observable<List<HybridCenterDataLoading<T>>> fetched = rx.Observable.fromCallable(() -> api.fetch(requests))
                .subscribeOn(schedulers.getBackgroundScheduler())
                .map(response -> {
                    cache.put(response);
                    return loaded(requests, response);
                })
                .onErrorReturn(error -> failed(requests));
        return rx.Observable.concat(loading, fetched);
    }

    public final List<HybridCenterDataLoading<T>> loaded(List<CentersRequest> requests, HybridCenterRequestToResponseData<T> response) {
        ArrayList<HybridCenterDataLoading<T>> states = new ArrayList<>();
        for (CentersRequest request : requests) {
            ResponseData<T> answer = (ResponseData<T>) response.items.get(request);
            states.add(answer == null
                    ? new HybridCenterDataLoading<>(new LoadingStatus.Failed(FailureReason.REMOTE_ONLY_DATA_NOT_AVAILABLE), null)
                    : new HybridCenterDataLoading<>(LoadingStatus.Loaded.INSTANCE,
                            new SourcedData<>(new ApiResponse.CachedApiResponse(ApiStatus.OK), answer.data, answer.actionableItems)));
        }
        return states;
    }

    public static <T> List<HybridCenterDataLoading<T>> failed(List<CentersRequest> requests) {
        ArrayList<HybridCenterDataLoading<T>> states = new ArrayList<>();
        for (int index = 0; index < requests.size(); index++) {
            states.add(new HybridCenterDataLoading<>(new LoadingStatus.Failed(FailureReason.REMOTE_ONLY_DATA_NOT_AVAILABLE), null));
        }
        return states;
    }
}
