/*
 * Keeps a label showing the ownership filter summary on the time-slot picker. On each filter
 * refresh or clear it finds the ownership filter in the shared filtering fragment, takes its
 * operation, and restarts loader 1 with a FilterSummaryLoader. The string that loader delivers is
 * set on the label.
 */
package agenda;

import optional.Optional;
import android.os.Bundle;
import android.widget.TextView;

import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.filtering.model.FilterInterface;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByOwnership;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.OwnershipFilterVisibleUsersProvider;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;

import filters2.FilterCallbacks;
import app.filters.TeamIdLookup;

import java.util.Iterator;

public final class OwnershipFilterLabelPresenter implements FilterCallbacks {
    public final TextView label;

    public final OwnershipFilterVisibleUsersProvider usersProvider;

    public final TeamIdLookup loaderCallbacks;

    public final TimeSlotPickActivity activity;
    /**
     * Not set by the constructor; it must be assigned before onRefresh or onClear runs, because
     * reloadLabel reads its filters.
     */
    public FilteringFragment filter;

    public OwnershipFilterLabelPresenter(TextView label, TimeSlotPickActivity activity, OwnershipFilterVisibleUsersProvider usersProvider, TeamIdLookup loaderCallbacks) {
        this.label = label;
        this.activity = activity;
        this.usersProvider = usersProvider;
        this.loaderCallbacks = loaderCallbacks;
    }

    @Override
    public void onRefresh() {
        reloadLabel();
    }

    @Override
    public void onClear() {
        reloadLabel();
    }

    public void reloadLabel() {
        androidx.loader.app.LoaderManager manager = activity.getSupportLoaderManager();
        // first ownership filter among the current filters, or null when there is none
        Iterator<FilterInterface> iterator = filter.filters.iterator();
        Object ownershipFilter = null;
        while (iterator.hasNext()) {
            final Object candidate = iterator.next();
            // isInstance is false for null, so null entries are skipped.
            if (ActionBarFilterByOwnership.class.isInstance(candidate)) {
                ownershipFilter = candidate;
                break;
            }
        }
        // Assumes an ownership filter is present; if none was found, the null value reaches
        // Optional.fromNullable and its get() call.
        final Operation operation = ((ActionBarFilter) Optional.fromNullable(ActionBarFilterByOwnership.class.cast(ownershipFilter)).get()).getFilterOperation();
        // restartLoader with the fixed id 1 replaces any earlier load under that id, so only the
        // summary for the latest operation reaches the label.
        manager.restartLoader(1, null, new LabelLoaderCallbacks(label, operation, usersProvider, loaderCallbacks));
    }

    /**
     * Carries the values a new loader needs; reloadLabel builds a fresh instance each time, so the
     * operation is fixed for each load.
     */
    public static final class LabelLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<String> {
        public final TeamIdLookup dataProvider;

        public final Operation operation;

        public final OwnershipFilterVisibleUsersProvider usersProvider;

        public final TextView label;


        public LabelLoaderCallbacks(TextView label, Operation operation, OwnershipFilterVisibleUsersProvider usersProvider, TeamIdLookup dataProvider) {
            this.label = label;
            this.operation = operation;
            this.usersProvider = usersProvider;
            this.dataProvider = dataProvider;
        }

        @Override
        public androidx.loader.content.Loader<String> onCreateLoader(int id, Bundle args) {
            // The loader is built with the label's context.
            return new FilterSummaryLoader(label.getContext(), operation, usersProvider, dataProvider);
        }

        @Override
        public void onLoadFinished(androidx.loader.content.Loader<String> loader, String data) {
            // Runs on the main thread with the loaded string; a null result shows empty text.
            label.setText(data);
        }

        /**
         * Nothing is held here, so the label keeps its last text when the loader is reset.
         */
        @Override
        public void onLoaderReset(androidx.loader.content.Loader<String> loader) {
        }
    }
}
