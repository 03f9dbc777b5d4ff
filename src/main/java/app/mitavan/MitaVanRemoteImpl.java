/*
 * Wraps a remote goal fetch in an Observable built from a TaskCallable with tag 5, this instance
 * and the company. fromCallable runs the callable on each subscription, so nothing is fetched
 * until subscribe, and a thrown exception arrives as onError.
 */
package app.mitavan;

import app.api.ApiEndpoints;
import api.ApiClient;
import app.background.TaskCallable;

import com.google.gson.Gson;

/**
 * Implementation of {@link MitaVanRemote} backed by an API client
 * and {@link Gson}.
 */
public final class MitaVanRemoteImpl implements MitaVanRemote {
    public final ApiClient apiService;
    public final ApiEndpoints responseMapper;
    public final Gson gson;

    public MitaVanRemoteImpl(Gson gson, ApiEndpoints responseMapper, ApiClient apiService) {
        this.apiService = apiService;
        this.responseMapper = responseMapper;
        this.gson = gson;
    }

    @Override
    public final rx.Observable<MitaVanWithMetadata> fetchMitaVan(CompanyInfo companyInfo) {
        return (rx.Observable) rx.Observable.fromCallable(new TaskCallable(5, this, companyInfo));
    }
}
