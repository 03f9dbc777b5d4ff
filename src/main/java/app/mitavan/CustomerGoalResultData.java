/*
 * Pairs a loading status with the goal data it applies to; the data is null while loading or when
 * the feature is off, as CustomerGoalLoader emits it.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerGoalResultData {
    public final CustomerGoalData customerGoalData;
    public final LoadingStatus loadingStatus;

    public CustomerGoalResultData(LoadingStatus loadingStatus, CustomerGoalData customerGoalData) {
        Intrinsics.checkNotNullParameter(loadingStatus, "loadingStatus");
        this.loadingStatus = loadingStatus;
        this.customerGoalData = customerGoalData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomerGoalResultData)) {
            return false;
        }
        CustomerGoalResultData customerGoalResultData = (CustomerGoalResultData) obj;
        // Status is compared with !=, that is by reference. Two results with the same status and
        // null data are equal, so the loader's distinct step drops repeated loading results.
        if (this.loadingStatus != customerGoalResultData.loadingStatus || !Intrinsics.areEqual(this.customerGoalData, customerGoalResultData.customerGoalData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.loadingStatus.hashCode() * 31;
        CustomerGoalData customerGoalData = this.customerGoalData;
        return result + (customerGoalData == null ? 0 : customerGoalData.hashCode());
    }

    @Override
    public final String toString() {
        return "CustomerGoalResultData(loadingStatus=" + this.loadingStatus + ", customerGoalData=" + this.customerGoalData + ")";
    }
}
