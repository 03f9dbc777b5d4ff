package app.hilt2;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.util.ObservableValue;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import app.bookings2.DatePickerDateSetListener;
import app.formstate.ValueHolder;
import app.ui.main.DateTimePickers;
import app.ui.main.TimeSetListener;
import filtering.header.ClickDispatcher;
import optional.Absent;
import optional.Optional;

/**
 * The due date and reminder of the task edit screen: the date and time pickers, and the reminder
 * choice, which holds an offset in minutes (an Optional, absent for no reminder) and is offered
 * only while a due date is set.
 */
public final class ReminderSection {
    public final TaskEditFragment fragment;
    public final DateTimePickers dateTimePicker;
    public final ObservableValue<Calendar> dueDate;
    public final ValueHolder<Serializable> reminderOffset = new ValueHolder<>("task_reminder_offset");
    public final int[] reminderOffsets;
    public String[] reminderLabels;
    public final TextView reminderView;
    public final DateTimePickers.DatePickerDialogFragment datePickerDialog;
    public List items;

    public ReminderSection(TaskEditFragment fragment, View view) {
        this.fragment = fragment;
        FragmentActivity activity = fragment.requireActivity();
        reminderLabels = fragment.getResources().getStringArray(R.array.task_reminders);
        reminderOffsets = fragment.getResources().getIntArray(R.array.task_reminders_offsets);
        TextView dateText = view.findViewById(R.id.task_due_date);
        TextView timeText = view.findViewById(R.id.task_due_time);
        // The dialogs and the pickers share one value, so a date set in either is seen by both.
        ObservableValue<Calendar> dueDate = new ObservableValue<>(null);
        this.dueDate = dueDate;
        // Set before the pickers, which show their first value (and so this section) at once.
        reminderView = view.findViewById(R.id.reminder_view);
        datePickerDialog = new DateTimePickers.DatePickerDialogFragment(activity, dueDate, false);
        datePickerDialog.listener = new DatePickerDateSetListener(datePickerDialog);
        dateText.setOnClickListener(datePickerDialog);
        DateTimePickers.TimePickerDialogFragment timePickerDialog = new DateTimePickers.TimePickerDialogFragment(activity, dueDate, false);
        timePickerDialog.listener = new TimeSetListener(timePickerDialog);
        timeText.setOnClickListener(timePickerDialog);
        dateTimePicker = new DateTimePickers(activity, dateText, timeText, Absent.INSTANCE, Absent.INSTANCE, dueDate, null,
                value -> updateViews(), "task_due_date", view.findViewById(R.id.task_due_clear));
        reminderView.setOnClickListener(new ClickDispatcher(16, this, fragment));
        updateViews();
    }

    /**
     * Shows the reminder for the current offset; without a due date the reminder can't be picked.
     */
    public final void updateViews() {
        boolean hasDueDate = dueDate.value != null;
        reminderView.setEnabled(hasDueDate);
        Serializable value = reminderOffset.value;
        Long offset = hasDueDate && value != null ? (Long) ((Optional) value).orNull() : null;
        String label = null;
        if (offset != null) {
            // The label of the first choice past "no reminder" with this offset.
            for (int i = 1; i < reminderOffsets.length; i++) {
                if (reminderOffsets[i] == offset) {
                    label = reminderLabels[i];
                    break;
                }
            }
        }
        reminderView.setText(label);
    }

    /**
     * Opens the due date picker.
     */
    public final void showPicker() {
        datePickerDialog.showDialog();
    }

    public final void setLoading(boolean loading) {
        reminderView.setEnabled(!loading && dateTimePicker.dateTarget.value != null);
    }

    /**
     * Offers the given labels as the reminder choices.
     */
    public final void showItems(List list) {
        reminderLabels = (String[]) list.toArray(new String[0]);
        updateViews();
    }
}
