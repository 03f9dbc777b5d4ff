/*
 * Contract for producing, as an Observable, the filterable model that belongs to a given working
 * list.
 */
package filtering;

import app.filters.FilterableModel;

import com.selratia.base.ui.working.WorkingListIdentifier;

import rx.Observable;

public interface FilterableModelsSource {
    Observable<FilterableModel> getFilterableModels(WorkingListIdentifier workingListIdentifier);
}
