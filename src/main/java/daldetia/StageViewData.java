/*
 * Stage value cut down to id, name and category, with no filter flag and no count. Equality needs
 * all three fields to match, with the category compared by reference, and the constructor rejects
 * a null name or category.
 */
package daldetia;

import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

public final class StageViewData {
    public final long stageId;
    public final String stageName;
    public final ProviderContract.PipelineCategory stageCategory;

    public StageViewData(long stageId, String stageName, ProviderContract.PipelineCategory stageCategory) {
        Intrinsics.checkNotNullParameter(stageName, "stageName");
        Intrinsics.checkNotNullParameter(stageCategory, "stageCategory");
        this.stageId = stageId;
        this.stageName = stageName;
        this.stageCategory = stageCategory;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageViewData)) {
            return false;
        }
        StageViewData stageViewData = (StageViewData) obj;
        if (this.stageId != stageViewData.stageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stageName, stageViewData.stageName)) {
            return false;
        }
        // Reference comparison of the category, as in the other stage classes.
        return this.stageCategory == stageViewData.stageCategory;
    }

    public final int hashCode() {
        // Adds the category hash to the value HashCodes.combine builds from stageId and stageName.
        // The category is the last field, so the sum is returned with no further multiply by 31.
        return this.stageCategory.hashCode() + HashCodes.combine(Long.hashCode(this.stageId) * 31, 31, this.stageName);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StageViewData(stageId=");
        sb.append(this.stageId);
        sb.append(", stageName=");
        sb.append(this.stageName);
        sb.append(", stageCategory=");
        sb.append(this.stageCategory);
        sb.append(')');
        return sb.toString();
    }
}
