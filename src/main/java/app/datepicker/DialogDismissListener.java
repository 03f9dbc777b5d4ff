/*
 * Forwards a dialog's dismissal to its PickerDialogHolder by emitting a fresh Dismissed event on
 * the holder's events subject.
 */
package app.datepicker;

import android.content.DialogInterface;

import app.dialog.DialogViewEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects a switch branch in onDismiss: 0 takes the first case, and any other value takes the
     * default.
     */
    public final int kind;
    public final PickerDialogHolder owner;

    public DialogDismissListener(PickerDialogHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Every listener kind reports the same dismissal event.
        switch (kind) {
            case 0: {
                PickerDialogHolder pickerDialogHolder = this.owner;
                Intrinsics.checkNotNullParameter(pickerDialogHolder, "this$0");
                // A new Dismissed is emitted on each dismissal. Subscribers that join later do not
                // receive it because the subject is a PublishSubject.
                pickerDialogHolder.events.onNext(new DialogViewEvent.Dismissed<>());
                return;
            }
            default: {
                PickerDialogHolder pickerDialogHolder = this.owner;
                Intrinsics.checkNotNullParameter(pickerDialogHolder, "this$0");
                pickerDialogHolder.events.onNext(new DialogViewEvent.Dismissed<>());
                return;
            }
        }
    }
}
