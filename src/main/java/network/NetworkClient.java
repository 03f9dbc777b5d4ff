package network;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds the app's one OkHttpClient. start() builds it ahead of the first request; invalidate()
 * drops it, so the next request gets a newly built client (the app does this when the locale
 * changes, so later requests are built with the new locale).
 */
public final class NetworkClient {

    public final Provider<OkHttpClient> clientFactory;

    private OkHttpClient client;

    public NetworkClient(Provider<OkHttpClient> clientFactory) {
        this.clientFactory = clientFactory;
    }

    public final synchronized OkHttpClient get() {
        if (client == null) {
            client = clientFactory.get();
        }
        return client;
    }

    public final void start() {
        get();
    }

    public final synchronized void invalidate() {
        client = null;
    }
}
