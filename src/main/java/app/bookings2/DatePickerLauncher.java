/*
 * Opens a system date picker preset to a given LocalDate. The user's choice comes back through a
 * mode-0 DatePickerDateSetListener, which passes it to the supplied callback as a LocalDate.
 */
package app.bookings2;

import android.app.Activity;
import android.app.DatePickerDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;

public final class DatePickerLauncher {
    public final Activity activity;

    public DatePickerLauncher(Activity activity) {
        this.activity = activity;
    }

    public final void showDatePicker(LocalDate date, Function1<? super LocalDate, Unit> callback) {
        // Going through a Calendar in the default zone yields the zero-based month that the dialog
        // constructor expects.
        Calendar cal = date.toDateTimeAtStartOfDay(null).toCalendar(Locale.getDefault());

        DatePickerDialog.OnDateSetListener listener = new DatePickerDateSetListener(
                    0, callback
        );

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, dayOfMonth);
        dialog.show();
    }
}
