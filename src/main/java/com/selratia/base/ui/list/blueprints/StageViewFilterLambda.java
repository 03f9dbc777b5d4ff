/*
 * A stateless function that returns the given HybridContext switched to the STAGE_VIEW
 * representation through withRepresentation.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.HybridContext;
import app.working.representation.ListDataSource;

public final class StageViewFilterLambda extends Lambda<HybridContext> implements Function1<HybridContext, HybridContext> {
    /**
     * This single shared instance has arity 1, matching Function1.
     */
    public static final StageViewFilterLambda instance = new StageViewFilterLambda(1);

    public StageViewFilterLambda(int i) {
        super(i);
    }

    @Override // Function1
    public final HybridContext invoke(HybridContext hybridContext) {
        return HybridContext.withRepresentation(hybridContext, ListDataSource.STAGE_VIEW);
    }
}
