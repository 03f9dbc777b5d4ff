/*
 * Lets callers observe a stage summary for each working list key and update its deal count.
 */
package app.deals.stages;

import app.lambdas.WorkingListKey;
import rx.Observable;

public interface StageSummaryStore {
    Observable observeSummary(WorkingListKey workingListKey);
    void updateStage(WorkingListKey workingListKey, long dealCount);
}
