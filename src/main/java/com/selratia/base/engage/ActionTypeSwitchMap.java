/*
 * Holds a lookup table, filled once when the class loads, that turns an ActionType ordinal into a
 * fixed case number: AUTOMATED_EMAIL 1, TASK 2, UNKNOWN 3.
 */
package com.selratia.base.engage;

import app.sequence.model.ActionType;

public final class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$v3$ActionType;

    static {
        int[] iArr = new int[ActionType.values().length];
        // A constant missing from the enum at run time raises NoSuchFieldError; catching it leaves
        // only that slot at 0.
        try {
            iArr[ActionType.AUTOMATED_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ActionType.TASK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ActionType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$v3$ActionType = iArr;
    }
}
