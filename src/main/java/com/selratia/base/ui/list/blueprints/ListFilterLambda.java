/*
 * A stateless function that returns the given HybridContext switched to the LIST representation
 * through withRepresentation.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.HybridContext;
import app.working.representation.ListDataSource;

public final class ListFilterLambda extends Lambda<HybridContext> implements Function1<HybridContext, HybridContext> {
    /**
     * One shared instance is enough, because the function holds no state.
     */
    public static final ListFilterLambda instance = new ListFilterLambda(1);

    public ListFilterLambda(int i) {
        super(i);
    }

    @Override // Function1
    public final HybridContext invoke(HybridContext hybridContext) {
        return HybridContext.withRepresentation(hybridContext, ListDataSource.LIST);
    }
}
