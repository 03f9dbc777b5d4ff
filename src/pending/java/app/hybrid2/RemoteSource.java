package app.hybrid2;

/**
 * Supplies data for one request from the remote side.
 */
public interface RemoteSource<T> {
    bx.m_2<SourcedData<T>> fetch(CentersRequest request);
}
