/*
 * Holds a lookup table, filled once at class load, that turns an ExecutionStatus ordinal into a
 * fixed case number: COMPLETED 1, SCHEDULED 2, IN_PROGRESS 3, BLOCKED 4, CANCELLED 5, UNKNOWN 6.
 */
package com.selratia.base.engage;

import app.sequence.model.ExecutionStatus;

public final class ActivityStatusSwitchMap {
    /**
     * Indexed by ExecutionStatus.ordinal(); its length equals the number of constants, and any
     * constant not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$v3$ActivityStatus;

    static {
        int[] iArr = new int[ExecutionStatus.values().length];
        // Each assignment has its own try, so one constant absent at run time leaves only its own
        // slot at 0.
        try {
            iArr[ExecutionStatus.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExecutionStatus.SCHEDULED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ExecutionStatus.IN_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ExecutionStatus.BLOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ExecutionStatus.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ExecutionStatus.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$v3$ActivityStatus = iArr;
    }
}
