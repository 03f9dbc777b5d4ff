package com.selratia.base.filtering.model;

import com.google.common.base.Function;

/**
 * A filter's operation, picked by kind: 5 the operation to store for the list, 6 the operation that
 * filters the list now.
 */
public final class FilterOperationFunction implements Function {
    public final int kind;

    public FilterOperationFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object filter) {
        return this.kind == 5 ? ((FilterInterface) filter).getFilterOperationToBeStored() : ((FilterInterface) filter).getFilterOperation();
    }
}
