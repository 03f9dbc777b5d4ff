/*
 * Contract for reporting working-list user actions: each method takes the list, fields or values
 * an action touched, records it and returns nothing. WorkingListActionsImpl implements it, and
 * WorkingListEditFux calls openEntity when its prompt delivers a duration.
 */
package app.obletor.resolvers;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.working.WorkingListIdentifier;
import filters.ListItemEntry;

import java.util.ArrayList;
import java.util.Set;

public interface WorkingListActions {

    void changeSorting(WorkingList workingList, Set<Attribute> set, ListItemEntry.SortDirection sortDirection);

    void clearFilters(WorkingList workingList);

    void createSmartList(WorkingList workingList);

    /**
     * isSmartList decides whether the implementation reports a smart-list deletion event.
     */
    void deleteList(WorkingList workingList, boolean isSmartList);

    /**
     * workingList is the list copied from, and the identifier names the new copy, matching the
     * originalList and duplicatedListIdentifier messages in the implementation.
     */
    void duplicateList(WorkingList workingList, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier);

    void editFields(WorkingList workingList, Set<Attribute> set);

    /**
     * WorkingListEditFux passes the duration in whole seconds.
     */
    void openEntity(long duration, EntityType entityType);

    void openWorkingList(WorkingList workingList);

    void removeField(WorkingList workingList, Set<Attribute> set);

    void renameList(WorkingList workingList, String newName);

    void saveAsNewList(WorkingList workingList, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier);

    void saveList(WorkingList workingList);

    void showEmptyFilterValues(ArrayList filterValues);

    void showMissingFilterSupport(Set<Attribute> set);

    void undoChanges(WorkingList workingList, boolean isSmartList);
}
