/*
 * Holds a list of pipelines together with the one that is selected. Both must be non-null, and the
 * constructor does not check that the selected pipeline appears in the list.
 */
package daldetia;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PipelinesWithSelected {
    public final List<PipelineInfo> pipelines;
    public final PipelineInfo selected;

    public PipelinesWithSelected(List<PipelineInfo> pipelines, PipelineInfo selected) {
        Intrinsics.checkNotNullParameter(pipelines, "pipelines");
        Intrinsics.checkNotNullParameter(selected, "selected");
        this.pipelines = pipelines;
        this.selected = selected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelinesWithSelected)) {
            return false;
        }
        PipelinesWithSelected pipelinesWithSelected = (PipelinesWithSelected) obj;
        // List equality compares element by element with PipelineInfo.equals, so the lists must
        // match in order as well as content.
        if (!Intrinsics.areEqual(this.pipelines, pipelinesWithSelected.pipelines)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selected, pipelinesWithSelected.selected)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Adds the selected pipeline's hash to 31 times the list's hash. For example, hashes of 5
        // and 2 give 5 + 2 * 31 = 67.
        return this.selected.hashCode() + (this.pipelines.hashCode() * 31);
    }

    public final String toString() {
        return "PipelinesWithSelected(pipelines=" + this.pipelines + ", selected=" + this.selected + ")";
    }
}
