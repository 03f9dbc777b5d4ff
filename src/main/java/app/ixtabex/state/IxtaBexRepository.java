/*
 * Turns a stream of working lists into a stream of WorkingListData, looks up a list identifier for
 * an entity type, and records which working list is selected.
 */
package app.ixtabex.state;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.List;

public interface IxtaBexRepository {

    Observable<List<WorkingListData>> toWorkingListData(Observable<List<WorkingList>> solleVio);

    WorkingListIdentifier getWorkingListIdentifier(EntityType entityType);

    void selectWorkingList(WorkingList workingList);
}
