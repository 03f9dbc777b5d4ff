/*
 * Decides whether a RecyclerView list counts as empty for one of four screens, using the owner
 * object given at construction. The first constructor takes a kind and an empty-state toolbar
 * helper for fragments. The second is for the tags list activity and fixes kind to 3. isEmpty2
 * casts owner according to kind, so the owner passed in must match the kind or the cast throws.
 */
package com.selratia.base.ui.products;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.TagsListActivity;
import com.selratia.base.ui.bookings.list.view.BookingsAdapter;
import com.selratia.base.util.IntentFragment;

import ui.bookings.list.BookingListFragment;
import kotlin.NoWhenBranchMatchedException;
import app.ui.main.LongRunningOperationToolbar;
import adapters.ProductsAdapter;
import app.ui.tasks.TagsAdapter;

public final class EmptyStateObserver extends app.contacts.details.EmptyStateObserver {

    // 0: product picker, 1: provider picker, 2: bookings list, anything else: tags list
    public final int kind;

    /**
     * Screen that owns the adapter; its type must match kind.
     */
    public final Object owner;

    public EmptyStateObserver(final RecyclerView recyclerView, final IntentFragment owner,
                              final LongRunningOperationToolbar longRunOpToolbar, final int kind) {
        super(recyclerView, longRunOpToolbar);
        this.kind = kind;

        this.owner = owner;
    }

    public EmptyStateObserver(final EmptyViewController emptyView, final TagsListActivity owner,
                              final RecyclerView recyclerView) {
        super(recyclerView, emptyView);
        // No case matches 3, so the tags list takes the default branch.
        kind = 3;

        this.owner = owner;
    }

    @Override
    public boolean isEmpty2() {
        switch (kind) {
            case 0:
                final ProductPickerFragment fragment = (ProductPickerFragment) owner;
                final ProductsAdapter productsAdapter = fragment.productsAdapter;
                // Empty only when both the template list and the unscheduled product list are
                // empty.
                return productsAdapter.templates.isEmpty() && productsAdapter.unscheduledProducts.isEmpty();
            case 1:
                final ProviderPickerFragment providerPickerFragment = (ProviderPickerFragment) owner;
                final ProvidersAdapter providersAdapter = providerPickerFragment.providersAdapter;
                // While the filter has content, the list never counts as empty, even if no
                // provider matches.
                return providersAdapter.providers.isEmpty() && providersAdapter.recentProviders.isEmpty() && !providerPickerFragment.nameListFilter.hasContent();
            case 2:
                final BookingsAdapter bookingsAdapter = ((BookingListFragment) owner).bookingsAdapter;
                // A bookings summary alone is enough to keep the list from counting as empty.
                return (bookingsAdapter.getBookings().isEmpty() && bookingsAdapter.getBookingsSummary() == null);
            default:
                final TagsAdapter adapter = ((TagsListActivity) owner).adapter;

                // Only the EMPTY, SEARCH and ALL modes can report empty, and only with zero items.
                // RECENT mode always reports not empty, and any other mode value throws.
                switch (adapter.mode) {
                    case EMPTY:
                    case SEARCH:
                    case ALL:
                        if (adapter.getItemCount() == 0)
                            return true;
                        break;
                    case RECENT:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                return false;
        }
    }
}
