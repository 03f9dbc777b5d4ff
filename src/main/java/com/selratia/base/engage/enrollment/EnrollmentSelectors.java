package com.selratia.base.engage.enrollment;

import io.reactivex.Flowable;

/**
 * Reworks the enrollment steps state for the reducer; it holds the step sorting that orders the
 * rows and the user's actions that are folded over each screen state.
 */
public class EnrollmentSelectors {
    public final SequenceStepSorting stepSorting;
    public final Flowable<ViewAction> changes;

    public EnrollmentSelectors(SequenceStepSorting stepSorting, Flowable<ViewAction> changes) {
        this.stepSorting = stepSorting;
        this.changes = changes;
    }
}
