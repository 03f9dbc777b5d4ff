/*
 * Stage record with the same id, name, category and filter flag as a stage, plus an int count. All
 * five fields take part in equals, hashCode and toString, so the same stage with a changed count
 * is a different value. Only stageName and stageCategory are null-checked.
 */
package daldetia;

import app.agenda.Builders;

import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderHelper;

import hashing.HashCodes;

public final class StageDataWithCount {
    public final long stageId;
    public final String stageName;
    public final ProviderContract.PipelineCategory stageCategory;
    public final boolean isFiltered;
    public final int count;

    public StageDataWithCount(long stageId, String stageName, ProviderContract.PipelineCategory stageCategory, boolean isFiltered, int count) {
        Intrinsics.checkNotNullParameter(stageName, "stageName");
        Intrinsics.checkNotNullParameter(stageCategory, "stageCategory");
        this.stageId = stageId;
        this.stageName = stageName;
        this.stageCategory = stageCategory;
        this.isFiltered = isFiltered;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageDataWithCount)) {
            return false;
        }
        StageDataWithCount stageDataWithCount = (StageDataWithCount) obj;
        if (this.stageId != stageDataWithCount.stageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stageName, stageDataWithCount.stageName)) {
            return false;
        }
        // The category is compared by reference.
        if (this.stageCategory != stageDataWithCount.stageCategory) {
            return false;
        }
        if (this.isFiltered != stageDataWithCount.isFiltered) {
            return false;
        }
        // The count is compared last, so two records for the same stage that differ only in count
        // are unequal.
        return this.count == stageDataWithCount.count;
    }

    public final int hashCode() {
        // Integer.hashCode returns the count itself. So a count of 3 adds exactly 3 to the value
        // that HashCodes.combine and Builders.hashBoolean build from stageId, stageName, category
        // and isFiltered. Raising the count by one raises the hash by one.
        return Integer.hashCode(this.count) + Builders.hashBoolean((this.stageCategory.hashCode() + HashCodes.combine(Long.hashCode(this.stageId) * 31, 31, this.stageName)) * 31, 31, this.isFiltered);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StageDataWithCount(stageId=");
        sb.append(this.stageId);
        sb.append(", stageName=");
        sb.append(this.stageName);
        sb.append(", stageCategory=");
        sb.append(this.stageCategory);
        sb.append(", isFiltered=");
        sb.append(this.isFiltered);
        sb.append(", count=");
        return StringBuilderHelper.appendAndClose(sb, this.count, ')');
    }
}
