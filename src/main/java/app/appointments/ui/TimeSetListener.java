/*
 * Passes a time chosen in a time picker dialog to the edit fragment's presenter, tagged with the
 * field id this listener was created for.
 */
package app.appointments.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.selratia.base.ui.appointments.view.AppointmentEditFragment;

import org.joda.time.LocalDateTime;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    public final AppointmentEditFragment calendarView;
    public final LocalDateTime initialDateTime;
    public final int fieldId;

    public TimeSetListener(AppointmentEditFragment appointmentEditFragment, LocalDateTime localDateTime, int fieldId)
    {
        this.calendarView = appointmentEditFragment;
        this.initialDateTime = localDateTime;
        this.fieldId = fieldId;
    }

    /**
     * Keeps the date of initialDateTime and sets seconds and milliseconds to zero. Example:
     * picking 14:30 gives 14:30:00.000 on the same date.
     */
    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute)
    {
        this.calendarView.presenter.onTimePicked(this.initialDateTime.withTime(hourOfDay, minute, 0, 0), this.fieldId);
    }
}
