/*
 * Value object for one stage of a pipeline: its id, name, category and whether the stage is
 * filtered out. The constructor rejects a null stageName or stageCategory, and equals and hashCode
 * rely on both being set. All four fields take part in equality, so the same stage with the flag
 * flipped is a different value.
 */
package daldetia;

import text.StringBuilderHelper;

import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

public final class StageData {
    public final long stageId;
    public final String stageName;
    public final ProviderContract.PipelineCategory stageCategory;
    public final boolean isFilteredOut;

    public StageData(long stageId, String stageName, ProviderContract.PipelineCategory stageCategory, boolean isFilteredOut) {
        Intrinsics.checkNotNullParameter(stageName, "stageName");
        Intrinsics.checkNotNullParameter(stageCategory, "stageCategory");
        this.stageId = stageId;
        this.stageName = stageName;
        this.stageCategory = stageCategory;
        this.isFilteredOut = isFilteredOut;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageData)) {
            return false;
        }
        StageData stageData = (StageData) obj;
        if (this.stageId != stageData.stageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stageName, stageData.stageName)) {
            return false;
        }
        // Categories are compared by reference, not with equals.
        if (this.stageCategory != stageData.stageCategory) {
            return false;
        }
        return this.isFilteredOut == stageData.isFilteredOut;
    }

    public final int hashCode() {
        // Folds stageId and stageName through HashCodes.combine, adds the category hash and
        // multiplies by 31. It then adds Boolean.hashCode of isFilteredOut, which is 1231 for true
        // and 1237 for false. So two stages that differ only in that flag have hashes 6 apart.
        return Boolean.hashCode(this.isFilteredOut) + ((this.stageCategory.hashCode() + HashCodes.combine(Long.hashCode(this.stageId) * 31, 31, this.stageName)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StageData(stageId=");
        sb.append(this.stageId);
        sb.append(", stageName=");
        sb.append(this.stageName);
        sb.append(", stageCategory=");
        sb.append(this.stageCategory);
        sb.append(", isFilteredOut=");
        // Closes the text with the flag and a closing parenthesis, for example
        // StageData(stageId=4, stageName=Won, stageCategory=..., isFilteredOut=false).
        return StringBuilderHelper.appendAndClose(sb, this.isFilteredOut, ')');
    }
}
