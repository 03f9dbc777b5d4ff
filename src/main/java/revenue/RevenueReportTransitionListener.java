/*
 * Connects an Android Transition to two RevenueReportVisibilityAction callbacks: startAction runs
 * from onTransitionStart and endAction runs from onTransitionEnd. Both actions are fixed at
 * construction.
 */
package revenue;

import android.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class RevenueReportTransitionListener implements Transition.TransitionListener {
    public final RevenueReportVisibilityAction startAction;
    public final RevenueReportVisibilityAction endAction;

    public RevenueReportTransitionListener(RevenueReportVisibilityAction revenueReportVisibilityAction, RevenueReportVisibilityAction revenueReportVisibilityAction2) {
        this.startAction = revenueReportVisibilityAction;
        this.endAction = revenueReportVisibilityAction2;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        this.endAction.invoke();
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // Each call runs the action again, so a transition started twice runs startAction twice.
        this.startAction.invoke();
    }
}
