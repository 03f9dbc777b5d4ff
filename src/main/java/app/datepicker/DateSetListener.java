/*
 * Turns the date chosen in an Android date dialog into a DateValue tagged with the stored
 * identifier, then pushes it onto the owner's event stream as ItemSelected.
 */
package app.datepicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.dialog.DialogViewEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

import org.joda.time.LocalDate;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Object identifier;
    public final PickerDialogHolder owner;

    public DateSetListener(PickerDialogHolder owner, Object identifier) {
        this.owner = owner;
        this.identifier = identifier;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        PickerDialogHolder dialogHolder = this.owner;
        Object identifier = this.identifier;
        Intrinsics.checkNotNullParameter(dialogHolder, "this$0");
        Intrinsics.checkNotNullParameter(identifier, "$identifier");
        // Calendar starts at the current instant, and only year, month and day are overwritten.
        // The month stays zero-based as the dialog passes it, so month 0 becomes January because
        // fromCalendarFields adds one.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.owner.events.onNext(new DialogViewEvent.ItemSelected<>(new DateTimeValue.DateValue(identifier, LocalDate.fromCalendarFields(calendar))));
    }
}
