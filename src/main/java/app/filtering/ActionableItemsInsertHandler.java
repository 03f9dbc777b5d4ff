package app.filtering;

import com.selratia.base.util.Refreshable;

import app.ui.main.NameFilterController;

/**
 * Reloads the filter list with the search box's text each time that text changes.
 */
public final class ActionableItemsInsertHandler implements Refreshable {

    public final FilterFragment fragment;

    public final NameFilterController searchView;

    public ActionableItemsInsertHandler(FilterFragment fragment, NameFilterController searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public void refresh() {
        this.fragment.reloadWithSearch(this.searchView.getFilterText());
    }
}
