/*
 * Fills, once at class load, int tables indexed by enum ordinal. EnrollmentStatus.FINISHED maps to
 * 1, and five ExecutionStatus constants map to 1 through 5 in the order listed.
 */
package com.selratia.base.engage;

import app.sequence.model.ExecutionStatus;
import app.sequence.model.EnrollmentStatus;

// Ordinal lookup tables used by switch statements over these enums.
public final class ActivityStateSwitchMap {
    public static final int[] $SwitchMap$sequences$EnrollmentState;
    public static final int[] $SwitchMap$sequences$ActivityState;

    static {
        // Sized by values().length so every ordinal has a slot; a slot never assigned stays 0,
        // which matches no case number.
        int[] enrollmentStates = new int[EnrollmentStatus.values().length];
        // NoSuchFieldError is swallowed so that a constant absent from the enum at run time leaves
        // its slot at 0 instead of failing class loading.
        try {
            enrollmentStates[EnrollmentStatus.FINISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sequences$EnrollmentState = enrollmentStates;
        int[] activityStates = new int[ExecutionStatus.values().length];
        try {
            activityStates[ExecutionStatus.SCHEDULED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ExecutionStatus.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ExecutionStatus.BLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ExecutionStatus.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ExecutionStatus.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sequences$ActivityState = activityStates;
    }
}
