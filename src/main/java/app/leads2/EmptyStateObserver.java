/*
 * Subclasses the contact details empty-state observer so the leads list can decide emptiness on
 * its own terms. It is registered on the leads adapter in LeadsFragment.onCreateView, and it reads
 * the fragment's current adapter on every check instead of holding the adapter itself.
 */
package app.leads2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.LongRunningOperationToolbar;

import com.selratia.base.R;

public final class EmptyStateObserver extends app.contacts.details.EmptyStateObserver {
    public final LeadsFragment leadsFragment;

    public EmptyStateObserver(final RecyclerView recyclerView, final LeadsFragment leadsFragment, final LongRunningOperationToolbar emptyHelper) {
        super(recyclerView, emptyHelper);
        this.leadsFragment = leadsFragment;
    }

    // Empty only when there are no leads and no name filter has been typed
    @Override
    public final boolean isEmpty2() {
        final LeadsAdapter leadsAdapter = leadsFragment.leadsAdapter;
        boolean isTextFilterNotEmpty = false;
        final View headerView = leadsAdapter.headerView;
        // Without a header view there is no filter field to read, so the lead list alone decides.
        // A null or zero-length filter text counts as no filter.
        if (headerView != null) {
            final TextView textView = (TextView) headerView.findViewById(R.id.filter_by_name);
            final CharSequence text = textView.getText();
            if (text != null && text.length() != 0) {
                isTextFilterNotEmpty = true;
            }
        }
        return leadsAdapter.leadEntities.isEmpty() && !isTextFilterNotEmpty;
    }
}
