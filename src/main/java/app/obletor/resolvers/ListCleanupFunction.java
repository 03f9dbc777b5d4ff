/*
 * Handles each emission of the attribute view-data list in one of two modes fixed at construction.
 * Mode 0 is a side-effect step: it reports, through filterState, each attribute whose filtering
 * data has no readable values. Any other mode hands the list to the view's showAttributes. The
 * presenter uses mode 0 in doOnNext and mode 1 as the subscriber of the same stream, so for each
 * emission the empty-value reports happen before the view shows the attributes.
 */
package app.obletor.resolvers;

import app.filtering3.WorkingListView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.workinglist2.AppliedAttributeViewData;
import app.workinglist2.FilteringViewData;

import java.util.List;

public final class ListCleanupFunction extends Lambda implements Function1 {
    public final int mode;
    public final WorkingListPresenter presenter;

    public ListCleanupFunction(WorkingListPresenter workingListPresenter, int mode) {
        super(1);
        this.mode = mode;
        this.presenter = workingListPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        WorkingListPresenter workingListPresenter = this.presenter;
        switch (mode) {
            case 0: {
                List viewDataList = (List) obj;
                Intrinsics.checkNotNull(viewDataList);
                workingListPresenter.getClass();
                // Attributes whose filter ended up with no readable values are reported as empty.
                for (AppliedAttributeViewData appliedAttributeViewData : (List<AppliedAttributeViewData>) viewDataList) {
                    FilteringViewData filteringViewData = appliedAttributeViewData.filteringViewData;
                    // Entries with no filtering data, or with at least one readable value, are
                    // skipped by nulling the local.
                    if (filteringViewData == null || !filteringViewData.readableValues.isEmpty()) {
                        filteringViewData = null;
                    }
                    if (filteringViewData != null) {
                        workingListPresenter.filterState.showEmptyFilterValues(filteringViewData.filtering);
                    }
                }
                return Unit.INSTANCE;
            }
            // Every mode other than 0 lands here, not only mode 1; a null list fails the check
            // before the view is touched.
            default: {
                List viewDataList = (List) obj;
                WorkingListView view = workingListPresenter.view;
                Intrinsics.checkNotNull(viewDataList);
                view.showAttributes(viewDataList);
                return Unit.INSTANCE;
            }
        }
    }
}
