/*
 * Couples a loading status with an optional goal. The cache and remote paths emit IDLE states
 * carrying a goal and FAILED states carrying null. Equality and hashing cover both fields, and a
 * null goal hashes as 0.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;

public final class DataLoadingState {
    public final LoadingStatus loadingStatus;
    public final CustomerGoalModel customerGoalModel;

    /**
     * Only the status is required; a null goal is allowed and is what every FAILED state uses.
     */
    public DataLoadingState(LoadingStatus status, CustomerGoalModel customerGoalModel) {
        Intrinsics.checkNotNullParameter(status, "loadingStatus");
        this.loadingStatus = status;
        this.customerGoalModel = customerGoalModel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DataLoadingState)) {
            return false;
        }

        DataLoadingState dataLoading = (DataLoadingState) other;
        // Enum constants are singletons, so identity comparison is enough.
        if (this.loadingStatus != dataLoading.loadingStatus) {
            return false;
        } else if (!Intrinsics.areEqual(this.customerGoalModel, dataLoading.customerGoalModel)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.loadingStatus.hashCode()) * 31)
                + (this.customerGoalModel == null ? 0 : this.customerGoalModel.hashCode());
    }

    @Override
    public final String toString() {
        return "DataLoading(loadingStatus=" + this.loadingStatus
                + ", customerGoalModel=" + this.customerGoalModel + ')';
    }
}
