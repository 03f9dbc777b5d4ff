/*
 * Lookup table from ActionType ordinal to small case numbers: AUTOMATED_EMAIL maps to 1, TASK to
 * 2, UNKNOWN to 3, and any other constant to 0.
 */
package engage.ui;

import app.sequence.model.ActionType;

public final class ActivityTypeSwitchMap {
    public static final int[] $SwitchMap$v3$StepType;

    static {
        int[] mapping = new int[ActionType.values().length];
        // Each entry is set in its own try, so a constant missing at runtime only leaves its slot
        // at 0.
        try {
            mapping[ActionType.AUTOMATED_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ActionType.TASK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[ActionType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$v3$StepType = mapping;
    }
}
