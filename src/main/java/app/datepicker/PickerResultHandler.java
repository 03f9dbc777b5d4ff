/*
 * Opens a date or time picker as a child by attaching a DateValue or TimeValue through
 * childThingManager. It later takes the picker's DialogResult, republishes any chosen value on
 * subject and detaches the child. Callers submit first and receive the outcome later through
 * onResult.
 */
package app.datepicker;

import app.dialog.DialogResult;

import com.selratia.base.ui.things.edit.model.ViewIdentifier;

import velrafen.VelraFenLifecycle;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class PickerResultHandler implements PickerResultSink {
    public final VelraFenLifecycle childThingManager;
    /**
     * Only observers already subscribed when onResult runs see the emitted value.
     */
    public final rx.subjects.PublishSubject<DateTimeValue> subject = rx.subjects.PublishSubject.create();

    public PickerResultHandler(VelraFenLifecycle childThingManager) {
        Intrinsics.checkNotNullParameter(childThingManager, "childThingManager");
        this.childThingManager = childThingManager;
    }

    @Override // app.datepicker.PickerResultSink
    public final void onResult(DialogResult<DateTimeValue> result) {
        // Only a Value2 result reaches subject; any other result emits nothing there.
        if (result instanceof DialogResult.Value2) {
            rx.subjects.PublishSubject<DateTimeValue> values = subject;
            DialogResult.Value2<DateTimeValue> value2 = (DialogResult.Value2<DateTimeValue>) result;
            values.onNext(value2.value);
        } else {
            boolean cancelled = result instanceof DialogResult.Cancelled;
        }
        // Detach runs after every result, so the child is removed whether or not a value was
        // chosen.
        childThingManager.detach();
    }

    public final void submitDate(ViewIdentifier id, LocalDate initValue) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(initValue, "initValue");
        this.childThingManager.attach(new DateTimeValue.DateValue(id, initValue));
    }

    public final void submitTime(ViewIdentifier id, LocalTime initValue) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(initValue, "initValue");
        this.childThingManager.attach(new DateTimeValue.TimeValue(id, initValue));
    }
}
