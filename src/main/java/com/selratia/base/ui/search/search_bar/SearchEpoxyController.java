/*
 * Builds the Epoxy model list for the search bar from whichever SearchViewState it is given.
 * Recently visited states get a header plus one row per item, and each row reports its position on
 * selection. Search results get one row per data item, a footer for the placeholder, or a single
 * empty model when there are no results. Exceptions that Epoxy swallows are forwarded to the
 * reporter as error reports.
 */
package com.selratia.base.ui.search.search_bar;

import app.analytics.GatheringReporter;

import com.airbnb.epoxy.TypedEpoxyController;

import app.analytics.events.ErrorReport;

import java.util.ArrayList;

import kotlin.Unit;

import search.SearchBarListener;

import recentsearch.RecentlyVisitedHeaderModel;
import recentsearch.SearchEmptyModel;
import recentsearch.SearchSuggestionFooterModel;

public final class SearchEpoxyController extends TypedEpoxyController<SearchViewState> {
    private final SearchBarListener searchDataClickListener;
    private final GatheringReporter interactions;

    public SearchEpoxyController(SearchBarListener searchDataClickListener, GatheringReporter interactions) {
        this.searchDataClickListener = searchDataClickListener;
        this.interactions = interactions;
        // With duplicate filtering on, Epoxy drops models whose ids repeat instead of failing the
        // build.
        setFilterDuplicates(true);
    }

    @Override
    public void buildModels(SearchViewState data) {
        // Any other SearchViewState subtype, or null, adds no models and leaves the list blank.
        if (data instanceof SearchViewState.SearchData) {
            setSearchData((SearchViewState.SearchData) data);
        } else if (data instanceof SearchViewState.RecentlyVisited) {
            setRecentlyVisited((SearchViewState.RecentlyVisited) data);
        }
    }

    private void setRecentlyVisited(SearchViewState.RecentlyVisited viewState) {
        ArrayList<SearchItem.SearchDataItem> items = viewState.items;
        // An empty recently-visited list adds nothing at all, not even the header.
        if (!items.isEmpty()) {
            add(RecentlyVisitedHeaderModel.HEADER);
            int index = 0;
            for (final SearchItem.SearchDataItem item : items) {
                // The position is zero-based and counts data items only, not the header. For three
                // items, the third row reports position 2.
                final int position = index++;
                // The lambda ignores its own argument and uses the captured item and position
                // instead.
                add(new SearchDataEpoxyModel(item, searchItem -> {
                    searchDataClickListener.onSearchItemSelected(item, position);
                    return Unit.INSTANCE;
                }));
            }
        }
    }

    private void setSearchData(SearchViewState.SearchData searchData) {
        ArrayList<SearchItem> items = searchData.items;
        // Only a completely empty result list shows the empty model. A list holding just the
        // placeholder shows only the footer.
        if (items.isEmpty()) {
            add(SearchEmptyModel.EMPTY);
        } else {
            for (SearchItem searchItem : items) {
                // The placeholder appears at the end when SearchRepository sees still_loading, so
                // the footer renders after the result rows.
                if (searchItem instanceof SearchItem.PlaceholderItem) {
                    add(SearchSuggestionFooterModel.FOOTER);
                } else if (searchItem instanceof SearchItem.SearchDataItem) {
                    // Each result row uses a SearchDataClickReference bound to the listener, so a
                    // tap invokes that class's invoke with this item.
                    add(new SearchDataEpoxyModel((SearchItem.SearchDataItem) searchItem,
                            new SearchDataClickReference(1, searchDataClickListener,
                                    SearchBarListener.class,
                                    "onSearchDataClick",
                                    "onSearchDataClick(Lcom/selratia/base/ui/search/search_bar/SearchItem$SearchDataItem;)V",
                                    0)));
                }
            }
        }
    }

    @Override
    public void onExceptionSwallowed(RuntimeException exception) {
        // Runs when Epoxy catches a RuntimeException during model building, for example from
        // duplicate filtering. It is reported with the EPOXY_CONTROLLER_SWALLOWED_EXCEPTION type
        // and a null second field.
        interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.EPOXY_CONTROLLER_SWALLOWED_EXCEPTION, null, exception));
    }
}
