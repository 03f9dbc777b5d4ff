/*
 * Turns the hour and minute chosen in an Android time dialog into a TimeValue with the stored
 * identifier, then emits it as ItemSelected on the owner's events.
 */
package app.datepicker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.dialog.DialogViewEvent;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Object identifier;
    public final PickerDialogHolder owner;

    public TimeSetListener(PickerDialogHolder owner, Object identifier) {
        this.owner = owner;
        this.identifier = identifier;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        PickerDialogHolder dialogHolder = owner;
        Object identifier = this.identifier;
        Intrinsics.checkNotNullParameter(dialogHolder, "this$0");
        Intrinsics.checkNotNullParameter(identifier, "$identifier");
        // LocalTime is built from hour and minute alone, so seconds and milliseconds are zero; 14
        // and 5 give 14:05:00.000.
        dialogHolder.events.onNext(new DialogViewEvent.ItemSelected<>(new DateTimeValue.TimeValue(identifier, new LocalTime(hourOfDay, minute))));
    }
}
