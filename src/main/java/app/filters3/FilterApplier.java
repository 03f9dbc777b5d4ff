/*
 * Converts selected filters into operations and rebuilds filters from existing operations for a
 * filterable model. createFilters works on its own, with no stream involved. The two observe
 * methods fetch the model's custom fields as an Observable and map every emission through
 * FirstMatchingOperation or OperationFilterBuilder. Those callbacks call back into this instance:
 * they read attributeResolver and filterBuilderFactory and call resolveFilterDefinition. Each new
 * custom fields emission therefore rebuilds the result against the latest fields.
 */
package app.filters3;

import kotlin.collections.CollectionsKt;
import rx.Observable;
import app.engage.sequencepicker.DispatchingCallback;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Operation;
import customfields.CustomFieldsSource;
import app.filter3.FilterDefinition;
import app.filter3.SingleFilter;
import app.filters6.FilterFactoryProvider;
import app.filters5.FilterResolver;
import app.filters5.FilterResult;
import fn.Preconditions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;

public final class FilterApplier implements FilterApplierApi {

    /**
     * Gives the attributes of an operation on a model; both callbacks pass its result to
     * CollectionsKt.single, so they need exactly one attribute.
     */
    public final Preconditions attributeResolver;
    public final FilterResolver fieldValueResolver;
    public final ValuesMapperFactory filterBuilderFactory;
    public final FilterFactoryProvider valueProviderFactory;
    public final CustomFieldsSource customFieldsProvider;

    public FilterApplier(Preconditions attributeResolver, FilterResolver fieldValueResolver, ValuesMapperFactory filterBuilderFactory, FilterFactoryProvider valueProviderFactory, CustomFieldsSource customFieldsProvider) {
        Intrinsics.checkNotNullParameter(customFieldsProvider, "customFieldsProvider");
        this.attributeResolver = attributeResolver;
        this.fieldValueResolver = fieldValueResolver;
        this.filterBuilderFactory = filterBuilderFactory;
        this.valueProviderFactory = valueProviderFactory;
        this.customFieldsProvider = customFieldsProvider;
    }

    @Override
    public final ArrayList createFilters(List singleFilters) {
        Intrinsics.checkNotNullParameter(singleFilters, "singleFilters");
        Iterable iterable = (Iterable) singleFilters;
        // The list is presized to the input's size, or to 10 when collectionSizeOrDefault cannot
        // read a size; it gets one operation per filter, in input order.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            SingleFilter singleFilter = (SingleFilter) iterator.next();
            Attribute attribute = singleFilter.filterDefinition.attribute;
            // The filter definition's attribute selects the value provider, which turns the chosen
            // values into an Operation.
            list.add(valueProviderFactory.forAttribute(attribute).toOperation(singleFilter.selectedValues));
        }
        return list;
    }

    @Override
    public final Observable<SingleFilter> observeFilters(List<? extends Operation> operations, FilterableModel filterableModel, FilterDefinition filterDefinition) {
        Intrinsics.checkNotNullParameter(operations, "operations");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filterDefinition, "filterDefinition");
        Observable customFields = customFieldsProvider.fieldsFor(filterableModel);
        // Captures the operations, this applier, the model and the wanted definition, so each
        // custom fields emission is matched against the same inputs.
        FirstMatchingOperation firstMatchingOperation = new FirstMatchingOperation(operations, this, filterableModel, filterDefinition);
        // The mapped Observable emits whatever the callback returns for each list, which is null
        // when the operations give no single match.
        return customFields.map(new DispatchingCallback(5, firstMatchingOperation));
    }

    @Override
    public final Observable observeAvailableFilters(FilterableModel filterableModel, List operations) {
        Intrinsics.checkNotNullParameter(operations, "operations");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Observable customFields = customFieldsProvider.fieldsFor(filterableModel);
        // Captures the operations, this applier and the model, so each custom fields emission is
        // turned into one filter per operation.
        OperationFilterBuilder operationFilterBuilder = new OperationFilterBuilder(operations, this, filterableModel);
        return customFields.map(new DispatchingCallback(4, operationFilterBuilder));
    }

    /**
     * Resolves an attribute on a model to its definition through fieldValueResolver. It never
     * returns null: only a Supported result yields a value. Ignored and Unsupported both throw
     * IllegalStateException, and any other result type ends in NoWhenBranchMatchedException.
     */
    public static final FilterDefinition resolveFilterDefinition(FilterApplier filterApplier, Attribute attribute, FilterableModel filterableModel) {
        FilterResult result = filterApplier.fieldValueResolver.resolve(attribute, filterableModel);
        if (result instanceof FilterResult.Supported) {
            return ((FilterResult.Supported) result).filterDefinition;
        }
        if (Intrinsics.areEqual(result, FilterResult.Ignored.instance) || Intrinsics.areEqual(result, FilterResult.Unsupported.instance)) {
            // The message appends "s" to the model's getName() result, so a model named Foo reads
            // "(on Foos)".
            throw new IllegalStateException("Filtering by " + attribute + " (on " + filterableModel.getName() + "s) is not supported");
        }
        throw new NoWhenBranchMatchedException();
    }
}
