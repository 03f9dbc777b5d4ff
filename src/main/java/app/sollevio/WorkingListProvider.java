/*
 * Contract that WorkingListStore relies on for selecting, fetching and creating working lists per
 * entity type.
 */
package app.sollevio;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.List;

public interface WorkingListProvider {

    void selectWorkingList(WorkingList workingList);

    /**
     * Emits the working lists of one entity type; DefaultWorkingListProvider reads them from its
     * CardsSource.
     */
    Observable<List<WorkingList>> getSolleVio(EntityType entityType);

    WorkingListIdentifier.ProperWorkingListIdentifier getWorkingListIdentifier(EntityType entityType);
}
