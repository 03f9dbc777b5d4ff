/*
 * Maps working-list operations onto a StageSummaryStore. Both methods key the store by a
 * WorkingListKey.LocalId built from the working list's id, so a value written through one method
 * is read back through the other.
 */
package app.deals.stages;

import rx.Observable;
import com.selratia.base.ui.working.WorkingListIdentifier;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas.WorkingListKey;
import daldetia.PipelineInfo;

public final class PipelineStageStore implements WorkingListStageStore {
    public final StageSummaryStore store;

    public PipelineStageStore(StageSummaryStore stageSummaryStore) {
        this.store = stageSummaryStore;
    }

    @Override
    public final void updatePipeline(WorkingListIdentifier.ProperWorkingListIdentifier workingListId, PipelineInfo pipelineInfo) {
        Intrinsics.checkNotNullParameter(pipelineInfo, "pipelineInfo");
        // The stored value is the pipeline's id, written under this working list's local key.
        this.store.updateStage(new WorkingListKey.LocalId(workingListId.getId()), pipelineInfo.pipelineId);
    }

    @Override
    public final Observable<Long> observeDealCount(WorkingListIdentifier.ProperWorkingListIdentifier workingListId) {
        // Emits whatever value is stored under this working list's key, which is the id that
        // updatePipeline last wrote. It emits null when nothing is stored or the value is zero.
        return this.store.observeSummary(new WorkingListKey.LocalId(workingListId.getId()));
    }
}
