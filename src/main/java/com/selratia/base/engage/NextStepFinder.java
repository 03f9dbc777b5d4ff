/*
 * Finds where an enrollment should continue from its steps. The steps are sorted by position, and
 * the list is walked back from the highest position. The first automated email or task step whose
 * status is COMPLETED gives the result, which is its position plus one. Unknown steps and steps
 * that are not completed are skipped. If no step is completed, including when the list is empty,
 * the result is 0.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import com.selratia.base.engage.fetcher.EnrollmentStepData;
import app.sequence.model.ActionType;
import app.sequence.model.ExecutionStatus;

import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import kotlin.NoWhenBranchMatchedException;

public final class NextStepFinder {

    public static NextStepToExecute findNextStep(List list) {
        Intrinsics.checkNotNullParameter(list, "steps");
        // sortedWith returns a new sorted list, so the caller's list keeps its order.
        List sorted = CollectionsKt.sortedWith((Iterable) list, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((EnrollmentStepData) first).getPosition(), ((EnrollmentStepData) second).getPosition());
            }
        });
        // The iterator starts past the last element so that previous() visits steps from the
        // highest position down.
        ListIterator listIterator = sorted.listIterator(sorted.size());
        // Walk back from the highest position to the last completed email or task step.
        Object lastCompleted;
        while (true) {
            if (!listIterator.hasPrevious()) {
                lastCompleted = null;
                break;
            }
            lastCompleted = listIterator.previous();
            EnrollmentStepData step = (EnrollmentStepData) lastCompleted;
            ActionType actionType = step.getActionType();
            switch (actionType) {
                case AUTOMATED_EMAIL:
                case TASK:
                    // This break leaves only the switch, and the break after the switch then ends
                    // the loop with this step as the result.
                    if (step.getStatus() == ExecutionStatus.COMPLETED) {
                        break;
                    }
                    // Email and task steps that are not completed are skipped, so the walk
                    // continues to lower positions.
                    continue;
                case UNKNOWN:
                    // Unknown steps never count as completed, whatever their status.
                    continue;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            break;
        }
        EnrollmentStepData enrollmentStepData = (EnrollmentStepData) lastCompleted;
        // For example, with positions 0, 1 and 2 where only position 1 is completed, position 2 is
        // skipped and the result is 2.
        return new NextStepToExecute(enrollmentStepData != null ? enrollmentStepData.getPosition() + 1 : 0);
    }
}
