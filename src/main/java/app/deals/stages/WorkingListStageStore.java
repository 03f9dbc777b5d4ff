/*
 * Stores the selected pipeline for a proper working list identifier and exposes a stream of deal
 * counts keyed by the same identifier.
 */
package app.deals.stages;

import rx.Observable;
import com.selratia.base.ui.working.WorkingListIdentifier;
import daldetia.PipelineInfo;

public interface WorkingListStageStore {
    void updatePipeline(WorkingListIdentifier.ProperWorkingListIdentifier workingListIdentifier, PipelineInfo pipelineInfo);
    Observable<Long> observeDealCount(WorkingListIdentifier.ProperWorkingListIdentifier workingListIdentifier);
}
