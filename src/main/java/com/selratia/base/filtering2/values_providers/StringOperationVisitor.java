/*
 * Maps a string filter tree to FilterValues. An Or node reads each child's Contains text through
 * StringParameterVisitor and returns the texts, in child order and unsorted, as an ANY match. A
 * single Filter is read by the null-state visitor and must yield a with/without value.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;

import java.util.ArrayList;

public final class StringOperationVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues visitOr(Or operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Iterable<Operation> operations = (Iterable) operation.getOperations();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(operations, 10));
        for (Operation item : operations) {
            arrayList.add((String) item.accept(StringValuesProvider.StringParameterVisitor.INSTANCE));
        }
        // No sorting is applied, unlike the contains mapping: children "b" then "a" stay ["b",
        // "a"].
        return new FilterValues.AnyAllValues<>(arrayList, MatchMode.ANY);
    }

    @Override
    public final FilterValues visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Object accept = filter.getParameter().accept(StringValuesProvider.NullStateParameterVisitor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        // The cast to WithWithoutValue throws ClassCastException if the parameter visitor returns
        // another FilterValues type.
        return (FilterValues.WithWithoutValue) accept;
    }

    public StringOperationVisitor(int flags) {
        super(flags);
    }
}
