/*
 * Reads the selection out of either a single Filter or an Or of filters. visitFilter yields a
 * WithWithoutValue through IsNullSelectedValuesVisitor, while visitOr gathers each child's
 * contained string into AnyAllValues matched with ANY.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;

import smartfilter.FilterParameterVisitor;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

import java.util.ArrayList;

public final class OrValuesMapper$Visitor extends FilterQueryVisitor {
    public OrValuesMapper$Visitor(int kind) {
        super(kind);
    }

    @Override
    public final Object visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Object accept = filter.accept(new FilterParameterVisitor(new IsNullSelectedValuesVisitor(3), 1));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }

    @Override
    public final Object visitOr(Or operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Iterable<Operation> operations = (Iterable) operation.getOperations();
        // collectionSizeOrDefault presizes the list to the child count when the operations are a
        // Collection, else to 10.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operations, 10));
        for (Operation child : operations) {
            arrayList.add((String) child.accept(new OrFilterValueVisitor(2)));
        }
        // For example an Or of filters containing x and y yields AnyAllValues([x, y], ANY),
        // keeping child order.
        return new FilterValues.AnyAllValues<>(arrayList, MatchMode.ANY);
    }
}
