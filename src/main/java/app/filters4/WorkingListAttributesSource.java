/*
 * Contract for supplying an observable list of attribute supports for a given working list.
 */
package app.filters4;

import app.attributes2.AttributeSupport;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

public interface WorkingListAttributesSource {

    rx.Observable<List<AttributeSupport>> attributesFor(WorkingList workingList);
}
