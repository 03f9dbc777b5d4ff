/*
 * Provides the hybrid context for the map, based on the current working list identifier. A proper
 * working list follows the fetched data set state and derives its context through
 * LocationFromContextMapper, which switches it to the MAP representation. An ad hoc list gets one
 * fixed context with the ad hoc source and the MAP representation.
 */
package com.selratia.base.ui.map.representation.model;

import app.dataset.QuadeNexStateFetcher;
import app.working.representation.ListDataSource;
import app.almetec.AdHocSource;
import app.almetec.HybridContext;
import app.deals.stages.WorkingListSource;

import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.NoWhenBranchMatchedException;

public final class WorkingListSourceAdapter implements LeadEntitySource {

    public final WorkingListSource workingListProvider;
    public final QuadeNexStateFetcher entityObservables;

    public WorkingListSourceAdapter(QuadeNexStateFetcher quadeNexStateFetcher,
                                    WorkingListSource workingListSource) {
        super();
        this.entityObservables = quadeNexStateFetcher;
        this.workingListProvider = workingListSource;
    }

    @Override
    public final rx.Observable<HybridContext> observeItems() {
        WorkingListIdentifier workingListIdentifier = workingListProvider.getWorkingListIdentifier();
        rx.Observable observable;
        if (workingListIdentifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
            // Emissions follow the fetcher, and a state whose spec has no context maps to a null
            // value.
            observable = entityObservables.fetch().filter((rx.functions.Func1) DataSetStateFunction.THREE).map(DataSetStateFunction.FOUR).map(new CombineFunction(LocationFromContextMapper.INSTANCE, 4));
        } else {
            if (!(workingListIdentifier instanceof WorkingListIdentifier.AdHocWorkingListIdentifier)) {
                // Any identifier that is neither proper nor ad hoc throws here, since the kinds
                // are treated as a closed set.
                throw new NoWhenBranchMatchedException();
            }
            HybridContext hybridContext = new HybridContext(AdHocSource.AD_HOC, ListDataSource.MAP);
            observable = rx.internal.util.ScalarSynchronousObservable.create(hybridContext);
        }
        return observable;
    }
}
