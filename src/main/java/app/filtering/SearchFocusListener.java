/*
 * Reports an EnteredSearchBox event to GatheringReports when the filter search box first gains
 * focus.
 */
package app.filtering;

import android.view.View;

import app.analytics.GatheringReports;
import app.analytics.events.SearchInteractionEvent;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final FilterFragment fragment;

    /**
     * Kept per listener, so the new listener made in each onViewCreated reports once again.
     */
    public boolean searchEntered;

    public SearchFocusListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
        this.searchEntered = false;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // report only the first time the search box gains focus
        if (hasFocus && !this.searchEntered) {
            this.searchEntered = true;
            GatheringReports.describeActivity(this.fragment.getActivity(), new SearchInteractionEvent(SearchInteractionEvent.SearchEventType.EnteredSearchBox, null));
        }
    }
}
