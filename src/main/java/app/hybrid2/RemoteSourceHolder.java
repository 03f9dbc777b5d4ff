/*
 * Holds the RemoteSource that FetchFunction calls when a fetch starts.
 */
package app.hybrid2;

public final class RemoteSourceHolder <T> {

    public final RemoteSource<T> remoteSource;

    public RemoteSourceHolder(RemoteSource<T> remoteSource) {
        this.remoteSource = remoteSource;
    }
}
