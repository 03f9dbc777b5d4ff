/*
 * Value type holding two integer resource ids, one for a title and one for an icon, compared field
 * by field.
 */
package com.selratia.base.engage.enrollment;

import text.StringBuilderHelper;

public final class StartStopAction {
    public final int titleResId;
    public final int iconResId;

    public StartStopAction(int i, int i2) {
        this.titleResId = i;
        this.iconResId = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartStopAction)) {
            return false;
        }
        StartStopAction startStopAction = (StartStopAction) obj;
        if (this.titleResId != startStopAction.titleResId) {
            return false;
        }
        return this.iconResId == startStopAction.iconResId;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a title of 2 and an icon of 5 hash to 2 *
        // 31 + 5 = 67.
        return Integer.hashCode(this.iconResId) + (Integer.hashCode(this.titleResId) * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StartStopAction(titleResId=");
        sb2.append(this.titleResId);
        sb2.append(", iconResId=");
        return StringBuilderHelper.joinInt(sb2, this.iconResId, ')');
    }
}
