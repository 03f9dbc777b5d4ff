package app.deals.stages;

import app.lambdas.WorkingListKeys;
import rx.Observable;

/**
 * Reads and writes stage summaries per working list key.
 */
public interface StageSummaryStore {
    Observable observeSummary(WorkingListKeys.WorkingListKey workingListKey);
    void updateStage(WorkingListKeys.WorkingListKey workingListKey, long dealCount);
}
