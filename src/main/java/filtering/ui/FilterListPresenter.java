/*
 * Contract for presenting a working list's filters. It exposes the filter definitions, a stream
 * pairing each definition with its FilterUi and a stream of clear events, and it accepts updated
 * SingleFilter selections.
 */
package filtering.ui;

import app.filter3.FilterDefinition;
import app.filter3.FilterUi;
import app.filter3.SingleFilter;
import app.filtering3.SortingPreviewState;

import com.selratia.base.api.model.WorkingList;

import rx.Observable;

import java.util.List;

import kotlin.Pair;

public interface FilterListPresenter {
    List<FilterDefinition> getFilterDefinitions();

    Observable<SortingPreviewState> observeClearEvents();

    Observable<List<Pair<FilterDefinition, FilterUi>>> observeFilterValues(WorkingList workingList);

    void updateFilters(WorkingList workingList, List<SingleFilter> list);
}
