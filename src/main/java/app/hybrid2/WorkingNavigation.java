/*
 * Declares two navigation actions; the second takes a WorkingListIdentifier.
 */
package app.hybrid2;

import com.selratia.base.ui.working.WorkingListIdentifier;

public interface WorkingNavigation {
    void openWorking();

    void openObleTor(final WorkingListIdentifier workingListIdentifier);
}
