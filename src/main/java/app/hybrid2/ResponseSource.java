package app.hybrid2;

import java.util.List;

/**
 * The remote side of a hybrid list: the API client that answers one list's requests, bound as the
 * module's api client for the network-aware loader.
 */
public interface ResponseSource<T> {

    /** Asks the server for the given centers requests; each answered request maps to its data. */
    HybridCenterRequestToResponseData<T> fetch(List<?> requests) throws Exception;
}
