/*
 * Takes an available data set state and returns the hybrid context from its spec, switched to the
 * MAP representation.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.dataset.DataSetHolder;
import app.working.representation.ListDataSource;
import app.almetec.HybridContext;

public final class LocationFromContextMapper extends Lambda implements Function1 {
    public static final LocationFromContextMapper INSTANCE = new LocationFromContextMapper(1);

    public LocationFromContextMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        HybridContext hybridContext = ((DataSetHolder.AvailableQuadeNex) o).spec.context;
        // When the spec carries no context, the mapper returns null rather than failing.
        if (hybridContext != null) {
            return HybridContext.withRepresentation(hybridContext, ListDataSource.MAP);
        }
        return null;
    }
}
