/*
 * Callbacks for creating a working list and for card events (notes, tags, field updates, opening),
 * each given the working list involved. The nested defaults helper makes the creation call, using
 * flag bits to override the status and the data source.
 */
package app.attributes3;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.ui.working.WorkingListIdentifier;

import app.working.representation.ListDataSource;

public interface WorkingListActions {

    WorkingListIdentifier.ProperWorkingListIdentifier createWorkingList(final String id, final String listName, final String query, final WorkingListStatus status, final ListDataSource property);

    void onCardNoteAdded(final WorkingList workingList, final String query);

    void onCardNoteChanged(final WorkingList workingList, final String query);

    void onCardTagAdded(final WorkingList workingList, final String query);

    void onCardTagRemoved(final WorkingList workingList, final String query);

    void onCardFieldUpdated(final WorkingList workingList, final String name, final String newValue, final WorkingListStatus status);

    void onCardOpened(final WorkingList workingList);

    final class WorkingListActionsDefaults {

        // bit 8 falls back to SAVED, bit 16 to no data source
        public static WorkingListIdentifier.ProperWorkingListIdentifier createWorkingListWithDefaults(WorkingListActions workingListActions, String name, String description, String query, WorkingListStatus workingListStatus, ListDataSource listDataSource, int flags) {
            // Flags 24 sets both bits and gives SAVED with a null data source; flags 0 passes both
            // arguments through, and other bits are ignored.
            final WorkingListStatus status = (flags & 8) == 0 ? workingListStatus : WorkingListStatus.SAVED;
            ListDataSource dataSource = (flags & 16) == 0 ? listDataSource : null;
            return workingListActions.createWorkingList(name, description, query, status, dataSource);
        }
    }
}
