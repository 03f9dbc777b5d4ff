/*
 * Cache of center responses: put stores an answer, get looks one request up.
 */
package app.hybrid2;

public interface CacheStore<T> {

    void invalidate();

    void put(HybridCenterRequestToResponseData<? extends T> responseData);

    CachedResponse<T> get(CentersRequest request);
}
