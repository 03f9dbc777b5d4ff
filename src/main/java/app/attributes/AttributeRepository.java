/*
 * Contract for attribute data on a WorkingList. It streams the attributes that can be applied,
 * each with its applied flag, and streams a SortingPreviewState. It also applies an attribute to a
 * list and builds an attribute's values for a filterable model.
 */
package app.attributes;

import rx.Observable;

import com.selratia.base.api.model.WorkingList;

import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.List;

import app.filtering3.SortingPreviewState;

import app.attributes2.AttributeSupport;

public interface AttributeRepository {

    /**
     * Stream of the available attributes which can be applied on the collection.
     */
    Observable<List<AvailableAttribute>> observeAvailableAttributes(WorkingList workingList);

    Observable<SortingPreviewState> observeState();

    void applyAttribute(WorkingList workingList, AttributeSupport supportedAttribute);

    ArrayList createAttributeValues(AttributeSupport supportedAttribute, FilterableModel filterable);
}
