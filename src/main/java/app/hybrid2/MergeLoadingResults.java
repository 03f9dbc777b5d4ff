/*
 * Combines a request's cached state (first argument) with its remote state (second argument, null
 * when there is no remote result) into the one state shown for the request. The cached status
 * decides the case. Loaded passes through unchanged, and Loading keeps its cached data or borrows
 * the remote data. Failed or Empty defer to the remote side, unless the request is evaluable
 * locally.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;

public final class MergeLoadingResults extends Lambda implements Function2 {

    public final CentersRepository<Object> repository;
    public final CentersRequest request;

    public MergeLoadingResults(CentersRepository<Object> repository, CentersRequest request) {
        super(2);
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        final HybridCenterDataLoading<Object> loadedData = (HybridCenterDataLoading<Object>) p1;
        final HybridCenterDataLoading<Object> remoteData = (HybridCenterDataLoading<Object>) p2;
        final LoadingStatus loadingStatus = loadedData.loadingStatus;
        HybridCenterDataLoading<Object> hybridCenterDataLoading;
        final boolean failedOrEmpty = loadingStatus instanceof LoadingStatus.Failed || Intrinsics.areEqual(loadingStatus, LoadingStatus.Empty.INSTANCE);
        HybridCenterDataLoading<Object> hybridCenterDataLoading2;
        if (failedOrEmpty) {
            // A locally evaluable request never fetches remotely, so a failed or empty cache ends
            // as Failed with REMOTE_ONLY_DATA_NOT_AVAILABLE.
            if (request.matchesEntity) {
                final FailureReason noOpHelper = FailureReason.REMOTE_ONLY_DATA_NOT_AVAILABLE;
                hybridCenterDataLoading2 = new HybridCenterDataLoading<>(new LoadingStatus.Failed(noOpHelper), null);
            }
            else {
                hybridCenterDataLoading2 = null;
            }

            if (hybridCenterDataLoading2 != null) {
                hybridCenterDataLoading =  hybridCenterDataLoading2;
            }
            else {
                // With no remote state yet, this reports Loading with no data instead of the
                // cache's Failed or Empty.
                hybridCenterDataLoading = remoteData == null ? new HybridCenterDataLoading<>(LoadingStatus.Loading.INSTANCE, null) :  remoteData;
            }
        }
        else {
            if (Intrinsics.areEqual(loadingStatus, LoadingStatus.Loading.INSTANCE)) {
                // Example: the cache is Loading without data and the remote is Loaded with data D,
                // which gives Loading with D.
                SourcedData<Object> data = loadedData.data;
                if (data == null) {
                    data =  remoteData == null  ? null : remoteData.data;
                }
                return new HybridCenterDataLoading<>(LoadingStatus.Loading.INSTANCE, data);
            }
            // Only the singleton instances pass these checks; any other status throws.
            if (!Intrinsics.areEqual(loadingStatus, LoadingStatus.Loaded.INSTANCE))
                throw new NoWhenBranchMatchedException();
            return  loadedData;
        }
        return  hybridCenterDataLoading;
    }
}
