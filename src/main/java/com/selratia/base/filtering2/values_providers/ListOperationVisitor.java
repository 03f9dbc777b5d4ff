/*
 * Maps a list filter to ANY-matched FilterValues. An Or node collects each child's string list
 * through ListParameterVisitor and flattens them into one list. A single Filter is read by
 * StringValuesVisitor and wrapped directly.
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
import java.util.List;

public final class ListOperationVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues visitOr(Or operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Iterable<Operation> operations = (Iterable) operation.getOperations();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(operations, 10));
        for (Operation item : operations) {
            arrayList.add((List) item.accept(ListValuesProvider.ListParameterVisitor.INSTANCE));
        }
        // flatten keeps child order and duplicates and does not sort: children giving ["a", "b"]
        // and ["b"] yield ["a", "b", "b"].
        return new FilterValues.AnyAllValues(CollectionsKt.flatten(arrayList), MatchMode.ANY);
    }

    @Override
    public final FilterValues visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Object accept = filter.getParameter().accept(new StringValuesVisitor(3));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        // The parameter result is cast to List with no check on its elements, so its contents pass
        // through as given.
        return new FilterValues.AnyAllValues((List) accept, MatchMode.ANY);
    }

    public ListOperationVisitor(int flags) {
        super(flags);
    }
}
