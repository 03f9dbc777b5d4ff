package provider;

/**
 * One entity that a provider URI passes through (a table segment followed by an id), as a request
 * for that entity's own URI.
 */
public final class UriRoute {

    public final UriRequest request;

    public UriRoute(UriRequest request) {
        this.request = request;
    }
}
