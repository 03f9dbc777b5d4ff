/*
 * Contract for a per-list boolean, read once with get or as an rx Observable stream with observe.
 */
package app.working;

import com.selratia.base.api.model.WorkingList;

public interface WorkingListRepository {
    rx.Observable<Boolean> observe(WorkingList workingList);

    boolean get(WorkingList workingList);
}
