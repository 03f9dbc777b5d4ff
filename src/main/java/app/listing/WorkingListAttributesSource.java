/*
 * Contract supplying, as an observable stream, the attributes currently applied to a working list.
 */
package app.listing;

import com.selratia.base.api.model.WorkingList;

import app.filtering3.AppliedAttribute;

import java.util.List;

import rx.Observable;

public interface WorkingListAttributesSource {
    Observable<List<AppliedAttribute>> loadAttributes(WorkingList workingList);
}
