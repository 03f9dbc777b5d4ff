package app.hybrid2;

/**
 * The remote side of a hybrid list: the API client that answers one list's requests, bound as the
 * module's api client for the network-aware loader.
 */
public interface ResponseSource<T> {
}
