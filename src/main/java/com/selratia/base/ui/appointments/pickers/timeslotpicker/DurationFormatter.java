/*
 * Turns a Joda Duration into localized text: an hours part and a minutes part, joined by a space.
 * FormatStyle pairs the hours and minutes plural resources for a short and a long form.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.content.res.Resources;

import com.selratia.base.R;

import java.util.ArrayList;

import com.google.common.base.Joiner;

import org.joda.time.Duration;

public final class DurationFormatter {
    public final Resources resources;
    public final FormatStyle format;

    public enum FormatStyle {
        SHORT(R.plurals.appointment_duration_hours_format_short, R.plurals.appointment_duration_mins_format_short),
        LONG(R.plurals.appointment_duration_hours_format_long, R.plurals.appointment_duration_mins_format_long);

        private final int mHoursFormat;
        private final int mMinutesFormat;

        FormatStyle(int i11, int i12) {
            this.mHoursFormat = i11;
            this.mMinutesFormat = i12;
        }

        public final int getHoursFormat() {
            return this.mHoursFormat;
        }

        public final int getMinutesFormat() {
            return this.mMinutesFormat;
        }
    }

    public DurationFormatter(Resources resources, FormatStyle formatStyle) {
        this.resources = resources;
        this.format = formatStyle;
    }

    public final String format(Duration duration) {
        // Whole minutes, truncated: 5,430,000 ms gives 90, which splits into 1 hour and 30
        // minutes.
        int b = (int) (duration.getMillis() / 60000);
        int i11 = b / 60;
        int i12 = b % 60;
        ArrayList arrayList = new ArrayList(2);
        FormatStyle formatStyle = this.format;
        Resources resources = this.resources;
        // Each part is added only when its count is nonzero, so 120 minutes yields only the hours
        // text.
        if (i11 > 0) {
            arrayList.add(resources.getQuantityString(formatStyle.getHoursFormat(), i11, Integer.valueOf(i11)));
        }
        // When the hour count is zero, the minutes part is added even at 0. A duration under one
        // minute therefore renders the minutes resource with 0 instead of an empty string.
        if (i12 > 0 || i11 == 0) {
            // getQuantityString picks the plural form by count and fills the same count into the
            // format.
            arrayList.add(resources.getQuantityString(formatStyle.getMinutesFormat(), i12, Integer.valueOf(i12)));
        }
        return Joiner.on(" ").join(arrayList);
    }
}
