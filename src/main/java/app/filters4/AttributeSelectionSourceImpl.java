/*
 * Builds the stream of available attributes for a working list from two sources that meet in
 * combineLatest. The attributes that can be loaded for the list's entity type go through the
 * injected AttributeFilter, using switchMap so each newly loaded list drops the filter stream of
 * the previous one. FlattenFunction turns the attributes already in the working list into a set.
 * SelectionCombineFunction then marks each filtered attribute as selected when that set contains
 * it.
 */
package app.filters4;

import app.engage.sequencepicker.DispatchingCallback;
import app.filters.FilterableModel;
import app.attributes.AvailableAttribute;

import rx.Observable;

import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.WorkingList;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttributeSelectionSourceImpl implements AttributeSelectionSource {
    public final FilterableAttributesSource listLoader;
    public final WorkingListAttributesSource selectionSource;
    public final AttributeFilter attributeFilter;

    public AttributeSelectionSourceImpl(FilterableAttributesSource filterableAttributesSource, WorkingListAttributesSource workingListAttributesSource, AttributeFilter attributeFilter) {
        this.listLoader = filterableAttributesSource;
        this.selectionSource = workingListAttributesSource;
        this.attributeFilter = attributeFilter;
    }

    @Override
    public final Observable<List<AvailableAttribute>> observeSelections(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // The list's entity type picks the filterable model whose attributes are loaded.
        FilterableModel filterableModel = EntityTypeKt.toFilterableModel(workingList.getEntityType());
        Observable attributes = this.listLoader.attributesFor(filterableModel);
        AttributeFilterFunction attributeFilterFunction = new AttributeFilterFunction();
        // Nothing is emitted until both sides have emitted at least once; after that, any new
        // value from either side rebuilds the whole list.
        return Observable.combineLatest(attributes.switchMap(new DispatchingCallback(26, attributeFilterFunction)), this.selectionSource.attributesFor(workingList).map(new DispatchingCallback(27, FlattenFunction.instance)), new DispatchingCallback(28, SelectionCombineFunction.instance));
    }

    /**
     * Bridges each loaded list to the outer instance's filter, which is read when the function
     * runs.
     */
    final class AttributeFilterFunction extends Lambda implements Function1 {

        AttributeFilterFunction() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            AttributeFilter attributeFilter = AttributeSelectionSourceImpl.this.attributeFilter;
            // A null loaded list fails here instead of reaching the filter.
            Intrinsics.checkNotNull(list);
            return attributeFilter.filter(list);
        }
    }
}
