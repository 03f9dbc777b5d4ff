/*
 * Value object for one pipeline: its id, its name, its list of stages and a flag for whether deals
 * may be created in it. Equality and hashing cover all four fields, so two instances with the same
 * id but different names or stages are unequal.
 */
package daldetia;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import hashing.HashCodes;


public final class PipelineInfo {
    public final long pipelineId;
    public final String name;
    public final ArrayList<StageData> stages;
    public final boolean creatingDealsAllowed;

    /**
     * Only name is null-checked. The stages list is stored as given, without a copy, so later
     * changes to that list show through here and change what equals and hashCode return. Both of
     * those methods need stages to be non-null.
     */
    public PipelineInfo(long pipelineId, String name, ArrayList stages, boolean creatingDealsAllowed) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.pipelineId = pipelineId;
        this.name = name;
        this.stages = stages;
        this.creatingDealsAllowed = creatingDealsAllowed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelineInfo)) {
            return false;
        }
        PipelineInfo pipelineInfo = (PipelineInfo) obj;
        if (this.pipelineId != pipelineInfo.pipelineId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, pipelineInfo.name)) {
            return false;
        }
        if (!this.stages.equals(pipelineInfo.stages)) {
            return false;
        }
        return this.creatingDealsAllowed == pipelineInfo.creatingDealsAllowed;
    }

    public final int hashCode() {
        // Folds pipelineId, name and stages through HashCodes.combine with 31 as the multiplier.
        // It then adds the Boolean hash of creatingDealsAllowed, which is 1231 for true and 1237
        // for false.
        return Boolean.hashCode(this.creatingDealsAllowed) + HashCodes.combine(this.stages, HashCodes.combine(Long.hashCode(this.pipelineId) * 31, 31, this.name), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PipelineInfo(pipelineId=");
        sb.append(this.pipelineId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", stages=");
        sb.append(this.stages);
        sb.append(", creatingDealsAllowed=");
        return Builders.appendAndClose(sb, this.creatingDealsAllowed, ')');
    }
}
