package app.background;

import app.almetec.QuadeNex;

import rx.Observable;

public interface HybridSmartListApi {
    /**
     * Each call returns a fresh Observable source for the given data set spec.
     */
    Observable<HybridSmartListApiClient.HybridSmartListResponse> fetch(QuadeNex quadeNex);
}
