/*
 * A stateless function that returns a copy of the given HybridContext set to the LIST
 * representation through withRepresentation.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.HybridContext;
import app.working.representation.ListDataSource;

public final class ListScreenFilterLambda extends Lambda<HybridContext> implements Function1<HybridContext, HybridContext> {
    /**
     * This single shared instance has arity 1, matching Function1.
     */
    public static final ListScreenFilterLambda instance = new ListScreenFilterLambda(1);

    public ListScreenFilterLambda(int i) {
        super(i);
    }

    @Override // Function1
    public final HybridContext invoke(HybridContext hybridContext) {
        return HybridContext.withRepresentation(hybridContext, ListDataSource.LIST);
    }
}
