package com.selratia.base.engage.enrollment;

/**
 * Reworks the enrollment steps state for the reducer; it holds the step sorting that orders the
 * rows.
 */
public class EnrollmentSelectors {
    public final SequenceStepSorting stepSorting;

    public EnrollmentSelectors(SequenceStepSorting stepSorting) {
        this.stepSorting = stepSorting;
    }
}
