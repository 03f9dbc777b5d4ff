/*
 * Adapts Android's date-set callback to one of three targets, chosen by mode. The picker reports
 * year, zero-based month and day. In modes 0 and 1 these go into a Calendar and are passed to a
 * Kotlin function as a LocalDate or as a start-of-day DateTime. In mode 2 they are written into a
 * dialog fragment's calendar, which is then pushed to that fragment's callback.
 */
package app.bookings2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.ui.main.DateTimePickers;

public final class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    // 0 delivers a LocalDate, 1 a DateTime, 2 forwards to a picker dialog fragment
    public final int mode;
    /**
     * Holds either a function or a dialog fragment; its runtime type must match mode, or the cast
     * in onDateSet throws.
     */
    public final Object target;

    public DatePickerDateSetListener(int mode, Function1 callback) {
        this.mode = mode;
        this.target = (Lambda) callback;
    }

    public DatePickerDateSetListener(DateTimePickers.DatePickerDialogFragment dialogFragment) {
        this.mode = 2;
        this.target = dialogFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (mode) {
            case 0:
                // getInstance starts from the current moment, so the time of day stays at now;
                // converting to LocalDate discards it.
                final Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                // The picker's month is zero-based like Calendar.MONTH, so it is set unchanged:
                // picking March gives 2.
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                LocalDate localDate = LocalDate.fromCalendarFields(cal);
                ((Function1<LocalDate, Unit>) target).invoke(localDate);
                break;
            case 1:
                final Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                // The time fields are reset, so the result is the start of the picked day.
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                // DateTime built from a Calendar keeps that Calendar's zone, so this is midnight
                // in the device's default zone.
                DateTime newDate = new DateTime(c);
                ((Function1<DateTime, Unit>) target).invoke(newDate);
                break;
            default:
                DateTimePickers.DatePickerDialogFragment fragment = (DateTimePickers.DatePickerDialogFragment) target;
                // This three-field set leaves the fragment calendar's time of day as it was.
                fragment.calendar.set(year, month, day);
                fragment.callback.setValue(fragment.calendar);
                break;
        }
    }
}
