/*
 * Edits a custom date or date-time field through tap-to-open date and time pickers that share one
 * observable Calendar. setUp runs after createView; it picks the ISO storage format and a locale
 * display pattern from the field type, wires both dialogs, and builds the DateTimePickers that
 * owns the current date. Values are stored as ISO text in UTC and displayed in UTC too, so the
 * shown day matches the stored one whatever the device zone.
 */
package app.contactfields;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.util.DateFormats.DateFormat2;
import com.selratia.base.util.ObservableValue;
import com.selratia.base.util.SimpleDateTimeFormatter;

import app.bookings2.DatePickerDateSetListener;
import app.customfields.CustomFieldType;
import app.ui.main.DateTimePickers;
import app.ui.main.TimeSetListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import optional.Absent;
import optional.Optional;

import org.joda.time.DateTimeZone;

public final class DateField extends FieldEditor {
    public TextView dateText;
    public TextView timeText;
    public View divider;
    public View clearButton;
    public DateTimePickers picker;
    public org.joda.time.format.DateTimeFormatter isoFormat;
    public SimpleDateTimeFormatter displayFormat;

    @Override
    public final String getDisplayText() {
        Calendar calendar = this.picker.getDate();
        if (calendar != null) {
            Date time = calendar.getTime();
            // Formats with the UTC display pattern chosen in setUp; if no date is picked, the
            // method returns null.
            return this.displayFormat.formatDate(time);
        }
        return null;
    }

    @Override
    public final Intent createViewIntent() {
        return null;
    }

    @Override
    public final String getValue() {
        Calendar date = this.picker.getDate();
        // Prints the instant in UTC as yyyy-MM-dd, or as yyyy-MM-dd'T'HH:mm:ss for date-time
        // fields; no date gives null.
        return date != null ? this.isoFormat.print(date.getTimeInMillis()) : null;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.custom_date_field, null, false);
        this.divider = view.findViewById(R.id.divider);
        this.dateText = (TextView) view.findViewById(R.id.content);
        this.timeText = (TextView) view.findViewById(R.id.time_content);
        this.clearButton = view.findViewById(R.id.clear_button);
        return view;
    }

    @Override
    public final void setUp(FragmentActivity activity) {
        boolean doesContainDateTime = CustomFieldType.Companion.fromTypeName(this.field.type) == CustomFieldType.DATETIME;
        this.isoFormat = doesContainDateTime ? DateFormats.dateTimeFormat : DateFormats.dateFormat;
        // The enum names serve as skeletons for getBestDateTimePattern. Date-time fields use a
        // 24-hour or am/pm skeleton, following the system setting, and plain dates use yyyyMMMd.
        DateFormat2 format = doesContainDateTime ? (DateFormat.is24HourFormat(BaseApplication.instance) ? DateFormat2.yyyyMMMddHHmm : DateFormat2.yyyyMMMddhhmma) : DateFormat2.yyyyMMMd;
        SimpleDateFormat inner = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), format.name()), Locale.getDefault());
        // Display is fixed to UTC to match the UTC storage formats; a local zone west of UTC would
        // show a stored midnight as the previous day.
        inner.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.displayFormat = new SimpleDateTimeFormatter(inner);
        this.timeText.setVisibility(doesContainDateTime ? View.VISIBLE : View.GONE);
        this.divider.setVisibility(doesContainDateTime ? View.VISIBLE : View.GONE);
        // The id string includes the field's remoteId, e.g. remoteId 42 gives
        // common_custom_field42.
        String alarmId = "common_custom_field" + this.field.remoteId;
        // Both dialogs receive this one observable, which is also passed to DateTimePickers.
        ObservableValue<Calendar> observable = new ObservableValue<>(null);
        DateTimePickers.DatePickerDialogFragment datePickerDialog = new DateTimePickers.DatePickerDialogFragment(activity, observable, false);
        datePickerDialog.listener = new DatePickerDateSetListener(datePickerDialog);
        this.dateText.setOnClickListener(datePickerDialog);
        DateTimePickers.TimePickerDialogFragment timePickerDialog = new DateTimePickers.TimePickerDialogFragment(activity, observable, false);
        timePickerDialog.listener = new TimeSetListener(timePickerDialog);
        this.timeText.setOnClickListener(timePickerDialog);
        TimeZone timeZone = DateTimeZone.UTC.toTimeZone();
        if (timeZone != null) {
            timePickerDialog.timeZone = Optional.fromNullable(timeZone);
            datePickerDialog.timeZone = Optional.fromNullable(timeZone);
        }
        this.picker = new DateTimePickers(activity, this.dateText, this.timeText, Absent.INSTANCE, Absent.INSTANCE, observable, timeZone, null, alarmId, this.clearButton);
    }

    @Override
    public final void setValue(String value) {
        Calendar calendar = null;
        if (value != null) {
            Calendar c = Calendar.getInstance();
            // Parsed with the same format that getValue prints, so the instant round-trips; the
            // default zone of Calendar.getInstance does not change the millis. A string that does
            // not match the format makes parseMillis throw.
            c.setTimeInMillis(this.isoFormat.parseMillis(value));
            calendar = c;
        }
        // A null value clears the picker.
        this.picker.setDate(calendar);
    }

    public DateField(final FragmentActivity activity, final CustomField customField) {
        super(activity, customField);
    }
}
