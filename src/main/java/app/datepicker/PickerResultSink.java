/*
 * Receives the final DialogResult of a date or time picker dialog.
 */
package app.datepicker;

import app.dialog.DialogResult;

public interface PickerResultSink {
    void onResult(DialogResult<DateTimeValue> result);
}
