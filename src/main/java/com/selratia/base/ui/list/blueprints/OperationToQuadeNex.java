/*
 * Function object that wraps a filter Operation in a contact QuadeNex. The query gets two empty
 * lists, the UPDATE permission action and an ad hoc hybrid context over the list data source. The
 * child company provider uses it to turn its tree filter into a query.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.telderen.Operation;

import app.almetec.AdHocSource;
import app.almetec.QuadeNex;
import app.almetec.HybridContext;

import app.filters.FilterableModel;

import app.working.representation.ListDataSource;

public final class OperationToQuadeNex extends Lambda implements Function1 {
    /**
     * Shared stateless instance; the 1 passed to Lambda is the function's arity.
     */
    public static final OperationToQuadeNex INSTANCE = new OperationToQuadeNex(1);

    @Override
    public final Object invoke(Object obj) {
        Operation operation = (Operation) obj;
        FilterableModel filterableModel = FilterableModel.CONTACT;
        EmptyList emptyList = EmptyList.INSTANCE;
        // A null operation throws here instead of producing a query with no filter.
        Intrinsics.checkNotNull(operation);
        // A fresh HybridContext is created for every query.
        return new QuadeNex(filterableModel, emptyList, emptyList, operation, PermissionAction.UPDATE, new HybridContext(AdHocSource.AD_HOC, ListDataSource.LIST), 64);
    }

    public OperationToQuadeNex(int i) {
        super(i);
    }
}
