/*
 * Mapping callback for FilterApplier.observeAvailableFilters. It turns every captured operation
 * into a SingleFilter, in order, for each emitted custom fields list. There is no matching step,
 * so the output always has as many filters as there are operations. An operation that lacks
 * exactly one attribute, or whose attribute is unsupported, throws rather than being skipped.
 */
package app.filters3;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Operation;
import app.customfields.CustomFieldType;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter3.SingleFilter;
import filtering.ui.FilterFieldTypeKt;
import fn.Preconditions;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterableModel;
import kotlin.collections.CollectionsKt;

public final class OperationFilterBuilder extends Lambda implements Function1 {
    public final FilterApplier $applier;
    public final FilterableModel $filterableModel;
    public final List<Operation> $operations;

    public OperationFilterBuilder(List<? extends Operation> list, FilterApplier filterApplier, FilterableModel filterableModel) {
        super(1);
        this.$operations = (List<Operation>) list;
        this.$applier = filterApplier;
        this.$filterableModel = filterableModel;
    }

    @Override
    public final Object invoke(Object input) {
        List list = (List) input;
        Iterable<Operation> operations = (Iterable) this.$operations;
        ArrayList filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operations, 10));
        for (Operation operation : operations) {
            FilterApplier filterApplier = this.$applier;
            Preconditions attributeResolver = filterApplier.attributeResolver;
            FilterableModel model = this.$filterableModel;
            FilterDefinition filterDefinition = FilterApplier.resolveFilterDefinition(filterApplier, (Attribute) CollectionsKt.single(attributeResolver.getAttributes(operation, model)), model);
            // The null check sits inside the loop, so an empty operations list returns an empty
            // list even when the emitted list is null.
            Intrinsics.checkNotNull(list);
            CustomFieldType fieldType = FilterFieldTypeKt.resolveDataType(filterDefinition, list, null);
            // Each filter gets its own field type, resolved from its definition and the emitted
            // custom fields, before the operation is mapped to values.
            FilterValues values = filterApplier.filterBuilderFactory.create(filterDefinition, fieldType).map(operation);
            filters.add(new SingleFilter(filterDefinition, values));
        }
        return filters;
    }
}
