/*
 * Moves a start time forward by a non-negative delay whose unit picks the arithmetic: plain hours,
 * or business days that skip Saturday and Sunday.
 */
package com.selratia.base.engage;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import app.sequence.model.DelayUnit;

public final class DelayCalculator {
    public static DateTime addDelay(DateTime dateTime, int i, DelayUnit delayUnit) {
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        if (i < 0) {
            throw new IllegalArgumentException("Negative delay is not supported");
        }
        switch (delayUnit) {
            case WEEKDAYS:
                // A delay of 0 skips the loop and returns the start time unchanged.
                if (i >= 1) {
                    int i2 = 0;
                    // Advances one day at a time and counts only weekdays; e.g. Friday plus 1
                    // passes Saturday and Sunday and ends on Monday, keeping the time of day.
                    while (i2 < i) {
                        dateTime = dateTime.plusDays(1);
                        int iM = dateTime.dayOfWeek().get();
                        // Saturdays (6) and Sundays (7) are not counted
                        i2 = (iM == 6 || iM == 7) ? i2 : i2 + 1;
                    }
                }
                break;
            case HOURS:
                dateTime = dateTime.plusHours(i);
                break;
            case UNKNOWN:
                // UNKNOWN has no defined length, so the result is null and callers must handle it.
                dateTime = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return dateTime;
    }
}
