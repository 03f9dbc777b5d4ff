/*
 * Callback for DealsPickerFragment whose id picks its job. Id 0 ends the empty-state loading
 * indicator. Any other id takes a DealEntitiesResult, dismisses through the host when the data is
 * an offline fallback, and then completes the fragment with the entities.
 */
package app.hilt;

import app.deals.DealEntitiesResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.appointments.ui.ReassignView;

import app.ui.main.LongRunningOperationToolbar;

public final class PickerStateListener extends Lambda implements Function1 {
    public final int id;
    public final DealsPickerFragment fragment;

    public PickerStateListener(DealsPickerFragment dealsPickerFragment, int id) {
        super(1);
        this.id = id;
        this.fragment = dealsPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 ignores its argument; it throws UninitializedPropertyAccessException if it runs
        // before onCreateView created emptyHelper.
        switch (this.id) {
            case 0:
                LongRunningOperationToolbar longRunningOperationToolbar = this.fragment.emptyHelper;
                if (longRunningOperationToolbar != null) {
                    longRunningOperationToolbar.setLoading(false);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                throw null;
            default:
                DealEntitiesResult dealEntitiesResult = (DealEntitiesResult) obj;
                boolean offlineFallbackData = dealEntitiesResult.offlineFallbackData;
                DealsPickerFragment dealsPickerFragment = this.fragment;
                // The host dismisses before completeWith runs, and completeWith still receives the
                // fallback entities.
                if (offlineFallbackData) {
                    ReassignView reassignView = dealsPickerFragment.dealsPickerCallbacks;
                    if (reassignView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dealsPickerCallbacks");
                        throw null;
                    }
                    reassignView.onDismiss();
                }
                dealsPickerFragment.completeWith(dealEntitiesResult.entities);
                return Unit.INSTANCE;
        }
    }
}
