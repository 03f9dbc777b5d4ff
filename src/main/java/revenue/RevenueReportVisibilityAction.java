/*
 * Zero-argument Kotlin function that changes the value labels of a RevenueReportView, with the
 * change picked by a mode fixed at construction. RevenueReportTransitionListener holds two of
 * these as its start and end actions.
 */
package revenue;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.ui.today.RevenueReportView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RevenueReportVisibilityAction extends Lambda implements Function0 {
    public final int mode;
    public final RevenueReportView view;

    public RevenueReportVisibilityAction(RevenueReportView revenueReportView, int mode) {
        // super(0) declares an arity of 0, matching Function0.
        super(0);
        this.mode = mode;
        this.view = revenueReportView;
    }

    // Mode 0 hides all value labels; any other mode lays the labels out again for the current percentages.
    @Override
    public final Object invoke() {
        int mode = this.mode;
        RevenueReportView revenueReportView = this.view;
        switch (mode) {
            case 0:
                // GONE also frees the labels' layout space, unlike INVISIBLE.
                revenueReportView.currentValueInner.setVisibility(View.GONE);
                revenueReportView.currentValueOuter.setVisibility(View.GONE);
                revenueReportView.previousValueInner.setVisibility(View.GONE);
                revenueReportView.previousValueOuter.setVisibility(View.GONE);
                // Unit.INSTANCE is returned to satisfy Function0's Object result.
                return Unit.INSTANCE;
            default:
                // The current and previous pairs are handled alike, each passing its own inner
                // label, outer label and percentage to updateLabelVisibility.
                TextView textView = revenueReportView.currentValueOuter;
                revenueReportView.updateLabelVisibility(revenueReportView.currentValueInner, textView, revenueReportView.currentPercent);
                TextView textView2 = revenueReportView.previousValueOuter;
                revenueReportView.updateLabelVisibility(revenueReportView.previousValueInner, textView2, revenueReportView.previousPercent);
                return Unit.INSTANCE;
        }
    }
}
