/*
 * Operations a working-list screen needs: saving, renaming, deleting and removing lists, creating
 * or looking up identifiers by name, and setting or clearing sorting. Results that change over
 * time come back as RxJava Observables of AppliedAttribute lists and SortingPreviewState values.
 */
package app.filtering3;

import app.attributes2.AttributeSupport;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.List;

public interface WorkingListManager {
    void clearSorting(WorkingList workingList);

    WorkingListIdentifier.ProperWorkingListIdentifier createWorkingList(WorkingList workingList, String name);

    void delete(WorkingList workingList);

    FilterSupportState getSortingAttribute(WorkingList workingList, AttributeSupport attribute);

    WorkingListIdentifier.ProperWorkingListIdentifier getWorkingListIdentifier(WorkingList workingList, String name);

    Observable<List<AppliedAttribute>> getAppliedAttributes(WorkingList workingList);

    boolean isSaved(WorkingList workingList);

    Observable<SortingPreviewState> observeSolleVio();

    /**
     * Takes the caller's stream of SortingChange values and returns the Subscription, which the
     * caller keeps in order to unsubscribe later.
     */
    Subscription observeSortingChanges(Observable<SortingChange> sortingChanges);

    void remove(WorkingList workingList);

    void rename(WorkingList workingList, String name);

    void save(WorkingList workingList);

    void setName(WorkingList workingList, String name);

    void setSorting(WorkingList workingList, AttributeSupport attribute);
}
