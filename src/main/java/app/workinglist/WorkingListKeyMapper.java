/*
 * Contract for turning a working list identifier into a storage key.
 */
package app.workinglist;

import com.selratia.base.ui.working.WorkingListIdentifier;

public interface WorkingListKeyMapper {
    String toKey(WorkingListIdentifier workingListIdentifier);
}
