/*
 * Contract for observing, for one working list, the attributes available to it, each paired with
 * whether it is selected.
 */
package app.filters4;

import app.attributes.AvailableAttribute;

import rx.Observable;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

public interface AttributeSelectionSource {
    Observable<List<AvailableAttribute>> observeSelections(WorkingList workingList);
}
