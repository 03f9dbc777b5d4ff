package app.hilt2;

import android.view.View;
import android.widget.TextView;

import app.ui.main.DateTimePickers;

import com.selratia.base.util.ObservableValue;

import org.joda.time.Instant;

import java.util.Calendar;

/**
 * Shows a picker's date and time in its views whenever the observed date changes, shows the clear
 * icon only while a date is set, and hands the change on to the picker's own listener.
 */
public final class DateChangeListener implements ObservableValue.Listener<Calendar> {
    public final DateTimePickers pickers;
    public final View clearIcon;
    public final int kind;

    public DateChangeListener(DateTimePickers pickers, View clearIcon, int kind) {
        this.pickers = pickers;
        this.clearIcon = clearIcon;
        this.kind = kind;
    }

    @Override
    public final void onValueChanged(Calendar value) {
        TextView dateView = pickers.startText.isPresent() ? pickers.startText.get() : (TextView) pickers.startView;
        TextView timeView = pickers.endText.isPresent() ? pickers.endText.get() : (TextView) pickers.endView;
        if (value == null) {
            dateView.setText(null);
            timeView.setText(null);
        } else {
            Instant instant = new Instant(value.getTimeInMillis());
            dateView.setText(pickers.startDateProvider.format(instant, dateView.getResources()));
            timeView.setText(pickers.startTimeProvider.format(instant, timeView.getResources()));
        }
        if (clearIcon != null) {
            clearIcon.setVisibility(value == null ? View.GONE : View.VISIBLE);
        }
        if (pickers.dateCallback != null) {
            pickers.dateCallback.onValueChanged(value);
        }
    }
}
