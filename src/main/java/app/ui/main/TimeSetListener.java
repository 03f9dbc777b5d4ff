/*
 * Writes the time chosen in the dialog into the fragment's working calendar and publishes that
 * calendar to the observable.
 */
package app.ui.main;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DateTimePickers.TimePickerDialogFragment owner;

    public TimeSetListener(DateTimePickers.TimePickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // owner.calendar is set by onClick before the dialog opens; its date fields are left
        // unchanged.
        owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.calendar.set(Calendar.MINUTE, minute);
        owner.callback.setValue(owner.calendar);
    }
}
