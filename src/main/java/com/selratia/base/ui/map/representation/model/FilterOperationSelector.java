/*
 * Reads the viewport's clusterSize from a LocalMapDataRequestSpec; LocationResultsCombiner maps
 * requests through it so later steps react to cluster size alone.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterOperationSelector extends Lambda implements Function1 {
    public static final FilterOperationSelector INSTANCE = new FilterOperationSelector(1);

    @Override // Function1
    public final Object invoke(Object p0) {
        return ((LocalMapDataRequest.LocalMapDataRequestSpec) p0).viewPort.clusterSize;
    }

    public FilterOperationSelector(int arity) {
        super(arity);
    }
}
