/*
 * Pairs a loading status with the data available so far, which may be null, as in Empty and plain
 * Loading states. Value equality over both fields lets distinctUntilChanged in CentersRepository
 * drop repeated states.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

final public class HybridCenterDataLoading<T> {
    public final LoadingStatus loadingStatus;
    public final SourcedData<T> data;

    public HybridCenterDataLoading(LoadingStatus loadingStatus, SourcedData<? extends T> data) {
        // A null status is rejected; data may be null.
        Intrinsics.checkNotNullParameter(loadingStatus, "loadingStatus");
        this.loadingStatus = loadingStatus;
        this.data = (SourcedData<T>) data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HybridCenterDataLoading))
                return false;
            HybridCenterDataLoading that = (HybridCenterDataLoading) obj;
            if (!Intrinsics.areEqual(loadingStatus, that.loadingStatus))
                return false;
            if (!Intrinsics.areEqual(data, that.data))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = loadingStatus.hashCode();
        result = 31 * result + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "HybridCenterDataLoading(loadingStatus=" + loadingStatus + ", data=" + data + ')';
    }
}
