/*
 * Fetches one request remotely as a stream of SourcedData results.
 */
package app.hybrid2;

public interface RemoteSource<T> {
    rx.Observable<SourcedData<T>> fetch(CentersRequest request);
}
