/*
 * Orders step rows for display. Row types follow a fixed rank: errors, warnings, the completed
 * header, completed steps, the pending header, then scheduled steps. Completed steps are ordered
 * by position among themselves, and so are scheduled steps.
 */
package com.selratia.base.engage.enrollment;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

public final class SequenceStepSorting {

    public static final class RowOrderComparator implements Comparator<SequenceStep> {
        /**
         * One shared instance; the comparator keeps no state, so EnrollmentEventHandler passes
         * this same object to every sort.
         */
        public static final RowOrderComparator INSTANCE = new RowOrderComparator();

        // Rank of the step's row type in the displayed list.
        public static int rowOrder(SequenceStep sequenceStep) {
            if (sequenceStep instanceof SequenceStep.Error) {
                return 0;
            }
            if (sequenceStep instanceof SequenceStep.Warning) {
                return 1;
            }
            if (sequenceStep instanceof SequenceStep.CompletedStepsHeader) {
                return 2;
            }
            if (sequenceStep instanceof SequenceStep.CompletedStep) {
                return 3;
            }
            if (sequenceStep instanceof SequenceStep.NotCompletedStepsHeader) {
                return 4;
            }
            if (sequenceStep instanceof SequenceStep.Scheduled) {
                return 5;
            }
            throw new NoWhenBranchMatchedException();
        }

        @Override // java.util.Comparator
        public final int compare(SequenceStep sequenceStep, SequenceStep sequenceStep2) {
            SequenceStep sequenceStep3 = sequenceStep;
            SequenceStep sequenceStep4 = sequenceStep2;
            // Two scheduled rows compare by position alone, so an Email at 2 sorts after a Task2
            // at 1.
            if ((sequenceStep3 instanceof SequenceStep.Scheduled) && (sequenceStep4 instanceof SequenceStep.Scheduled)) {
                return Integer.compare(((SequenceStep.Scheduled) sequenceStep3).position(), ((SequenceStep.Scheduled) sequenceStep4).position());
            }
            if (!(sequenceStep3 instanceof SequenceStep.CompletedStep) || !(sequenceStep4 instanceof SequenceStep.CompletedStep)) {
                // Rows of different kinds compare by rank. Two rows of another same kind, such as
                // two Warnings, compare equal.
                return Integer.compare(rowOrder(sequenceStep3), rowOrder(sequenceStep4));
            }
            // Both rows are CompletedStep here and are ordered by position, so 1 comes before 4.
            return Integer.compare(((SequenceStep.CompletedStep) sequenceStep3).position, ((SequenceStep.CompletedStep) sequenceStep4).position);
        }
    }
}
