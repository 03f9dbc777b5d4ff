package com.selratia.base.engage;

import sequences.ActivityState;
import sequences.EnrollmentState;

// Ordinal lookup tables used by switch statements over these enums.
public final class ActivityStateSwitchMap {
    /**
     * Each array is indexed by enum ordinal; a zero entry means the constant has no case.
     */
    public static final int[] $SwitchMap$sequences$EnrollmentState;
    public static final int[] $SwitchMap$sequences$ActivityState;

    static {
        int[] enrollmentStates = new int[EnrollmentState.values().length];
        try {
            enrollmentStates[EnrollmentState.FINISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sequences$EnrollmentState = enrollmentStates;
        int[] activityStates = new int[ActivityState.values().length];
        try {
            activityStates[ActivityState.SCHEDULED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ActivityState.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ActivityState.BLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ActivityState.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            activityStates[ActivityState.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sequences$ActivityState = activityStates;
    }
}
