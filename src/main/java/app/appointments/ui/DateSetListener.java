/*
 * Turns a date chosen in a date picker dialog into a LocalDateTime and passes it to the edit
 * fragment's presenter. The value is tagged with the field id this listener was created for.
 */
package app.appointments.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import com.selratia.base.ui.appointments.view.AppointmentEditFragment;

import org.joda.time.LocalDateTime;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    public final AppointmentEditFragment calendarView;
    public final int fieldId;

    public DateSetListener(AppointmentEditFragment appointmentEditFragment, int fieldId)
    {
        this.calendarView = appointmentEditFragment;
        this.fieldId = fieldId;
    }

    /**
     * Starts from the current moment and replaces only year, month and day, so the time of day is
     * the current one. The month passes through unchanged because both DatePicker and Calendar
     * count January as 0.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
    {
        AppointmentEditFragment calendarView = this.calendarView;
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month);
        instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendarView.presenter.onTimePicked(new LocalDateTime(instance), this.fieldId);
    }
}
