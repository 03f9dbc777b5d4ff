/*
 * Mapping callback for FilterApplier.observeFilters. It resolves each captured operation's
 * attribute to a definition and keeps a match only when it is unique. From that match it builds a
 * SingleFilter, using the field type derived from the emitted custom fields. Resolution exceptions
 * from resolveFilterDefinition or CollectionsKt.single leave invoke unhandled.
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
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterableModel;
import kotlin.collections.CollectionsKt;

public final class FirstMatchingOperation extends Lambda implements Function1 {
    public final FilterApplier $applier;
    public final FilterDefinition $filterDefinition;
    public final FilterableModel $filterableModel;
    public final List<Operation> $operations;

    public FirstMatchingOperation(List<? extends Operation> list, FilterApplier filterApplier, FilterableModel filterableModel, FilterDefinition filterDefinition) {
        super(1);
        this.$operations = (List<Operation>) list;
        this.$applier = filterApplier;
        this.$filterableModel = filterableModel;
        this.$filterDefinition = filterDefinition;
    }

    @Override
    public final Object invoke(Object input) {
        List list = (List) input;
        Iterator it = ((Iterable) $operations).iterator();
        SingleFilter result = null;
        // Only 0 or 1 is ever stored here; a second match ends the loop instead of counting
        // higher.
        int matchCount = 0;
        Object first = null;
        FilterApplier filterApplier;
        FilterDefinition definition;
        // Looks for the only operation that resolves to the definition; none or several give null
        while (true) {
            boolean hasNext = it.hasNext();
            // Both are reassigned on every pass so they are still set after the loop, where they
            // are used to build the result.
            filterApplier = $applier;
            definition = $filterDefinition;
            if (hasNext) {
                Object element;
                Object candidate = element = it.next();
                Operation operation = (Operation) element;
                Preconditions attributeResolver = filterApplier.attributeResolver;
                FilterableModel model = $filterableModel;
                // Every operation is resolved, including those after a match, so one unresolvable
                // operation throws even if an earlier one matched.
                if (!Intrinsics.areEqual(FilterApplier.resolveFilterDefinition(filterApplier, (Attribute) CollectionsKt.single(attributeResolver.getAttributes(operation, model)), model), definition)) {
                    continue;
                }

                // Example: operations [A, B] that both match. A sets the count to 1 and first to
                // A. B then skips this branch and falls to the clearing step, so the result is
                // null.
                if ((matchCount == 0)) {
                    matchCount = 1;
                    first = candidate;
                    continue;
                }
            } else if (matchCount != 0) {
                break;
            }
            first = null;
            break;
        }
        Operation operation = (Operation) first;
        if (operation != null) {

            // The emitted custom fields list must be non-null here, but this is only checked once
            // a unique match exists.
            Intrinsics.checkNotNull(list);
            CustomFieldType fieldType = FilterFieldTypeKt.resolveDataType(definition, list, null);
            // The factory builds a mapper for the definition and its field type, and that mapper
            // reads the operation's values back into FilterValues.
            FilterValues values = filterApplier.filterBuilderFactory.create(definition, fieldType).map(operation);
            result = new SingleFilter(definition, values);
        }
        return result;
    }
}
