/*
 * Supplies a working list identifier to its callers.
 */
package app.deals.stages;

import com.selratia.base.ui.working.WorkingListIdentifier;

public interface WorkingListSource {
    WorkingListIdentifier getWorkingListIdentifier();
}
