/*
 * Turns a reminder offset into a display label. An offset found in the shared offsets array takes
 * the label at the same index in the type's predefined label array. An offset of -1 gets the "no
 * reminder" string. Any other offset is formatted into the type's custom-offset string.
 */
package com.selratia.base.util;

import android.content.res.Resources;

import com.selratia.base.R;

public final class ReminderLabels {

    public enum ReminderType {
        /**
         * This is the only type. Its predefined label array must line up index for index with
         * R.array.appointment_reminders_offsets, because labelFor reads both at the same index.
         */
        LONG(R.array.appointment_reminders, R.string.appointments_reminder_offset_custom_long);

        public static int getCustomReminder(ReminderType reminderType) {
            return reminderType.customReminder;
        }

        public static int getPredefinedReminders(ReminderType reminderType) {
            return reminderType.predefinedReminders;
        }

        private final int customReminder;
        private final int predefinedReminders;

        ReminderType(int predefinedReminders, int customReminder) {
            this.predefinedReminders = predefinedReminders;
            this.customReminder = customReminder;
        }
    }

    public final Resources resources;
    public final ReminderType reminderType;

    public ReminderLabels(Resources resources, ReminderType reminderType) {
        this.resources = resources;
        this.reminderType = reminderType;
    }

    public final String labelFor(int offset) {
        Resources resources = this.resources;
        // For example, if the offsets array holds 15 at index 2, labelFor(15) returns the third
        // predefined label.
        int index = kotlin.collections.ArraysKt.indexOf(resources.getIntArray(R.array.appointment_reminders_offsets), offset);
        ReminderType reminderType = this.reminderType;
        if (index != -1) {
            int predefinedReminders = ReminderType.getPredefinedReminders(reminderType);
            return resources.getStringArray(predefinedReminders)[index];
        }
        // A -1 listed in the offsets array would be handled by the predefined path above before
        // this check is reached.
        int customReminder = ReminderType.getCustomReminder(reminderType);
        if (offset == -1) return resources.getString(R.string.appointments_reminder_none); // -1 is no reminder, as the save stores it
        Object[] formatArgs = {Integer.valueOf(offset)};
        return resources.getString(customReminder, formatArgs);
    }
}
