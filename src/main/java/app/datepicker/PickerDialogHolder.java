/*
 * Shared state for one picker dialog: the host activity, the shown dialog and a PublishSubject of
 * view events.
 */
package app.datepicker;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogViewEvent;

public final class PickerDialogHolder 
{
    public  FragmentActivity activity;
    public AlertDialog dialog;
    public final rx.subjects.PublishSubject<DialogViewEvent<DateTimeValue>> events = rx.subjects.PublishSubject.create();
}
