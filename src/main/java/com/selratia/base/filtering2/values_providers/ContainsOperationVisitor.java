/*
 * Maps a contains-style filter tree to FilterValues. An Or node becomes the sorted texts of its
 * children matched with ANY. An And node becomes the sorted child results matched with ALL. A lone
 * filter is read through NullStateVisitor. Each child is handled by a ContainsFilterStringVisitor
 * or ContainsFilterValueVisitor created fresh for that child.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;

import java.util.ArrayList;

public final class ContainsOperationVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues visitOr(Or operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Iterable<Operation> operations = (Iterable) operation.getOperations();
        // The list is presized to the child count when operations is a collection, and to 10
        // otherwise.
        ArrayList operandValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(operations, 10));
        for (Operation item : operations) {
            operandValues.add((String) item.accept(new ContainsFilterStringVisitor(2)));
        }
        // Sorting makes the result independent of child order: children yielding "b" then "a" give
        // ["a", "b"].
        return new FilterValues.AnyAllValues(CollectionsKt.sorted(operandValues), MatchMode.ANY);
    }

    @Override
    public final FilterValues visitAnd(And operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Iterable<Operation> operations = (Iterable) operation.getOperations();
        ArrayList operandValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(operations, 10));
        for (Operation item : operations) {
            // Each result is cast to String, so a child visitor returning any other type throws
            // ClassCastException here.
            operandValues.add((String) item.accept(new ContainsFilterValueVisitor(2)));
        }
        return new FilterValues.AnyAllValues(CollectionsKt.sorted(operandValues), MatchMode.ALL);
    }

    @Override
    public final FilterValues visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // The parameter, not the filter, is visited, and NullStateVisitor overrides only
        // visitIsNull.
        Object accept = filter.getParameter().accept(new NullStateVisitor(3));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }

    public ContainsOperationVisitor(int flags) {
        super(flags);
    }
}
