/*
 * Binds date and time picker dialogs to one shared ObservableValue<Calendar>, so a screen can
 * pick, show, save and restore a single date. The constructor builds a date formatter and an
 * hour-minute formatter in the given or default zone. It then registers a DateChangeListener on
 * the observable, fires it once with the current value, and hooks a click handler onto the
 * optional icon view. The picker classes read the observable on click and open the platform dialog
 * seeded from it, and the time listener writes the chosen hour and minute back. saveState and
 * restoreState keep the value as epoch milliseconds under a tag-prefixed key.
 */
package app.ui.main;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.bookings2.DatePickerDateSetListener;
import optional.Absent;
import optional.Optional;
import app.hilt2.DateChangeListener;
import app.list.items.ViewClickListener;
import com.google.common.base.Strings;
import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.RuleBasedInstantFormatter;
import app.timeformat.ZoneClock;

import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.util.ObservableValue;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NonNls;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateTimePickers {

    /**
     * Opens a TimePickerDialog seeded from the calendar that onClick prepared; listener receives
     * the chosen hour and minute.
     */
    public static final class TimePickerDialogFragment extends PickerDialogBase {

        public TimeSetListener listener;

        public TimePickerDialogFragment(final FragmentActivity activity, ObservableValue<Calendar> callback, boolean localTime) {
            super(activity, callback, localTime);
        }

        @Override
        public final void showDialog() {
            // calendar is non-null here because onClick assigns it before calling showDialog; the
            // 24-hour clock follows the device setting.
            new TimePickerDialog(activity, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
        }
    }

    /**
     * Opens a DatePickerDialog seeded from the calendar prepared in onClick, reporting the choice
     * to listener.
     */
    public static final class DatePickerDialogFragment extends PickerDialogBase {

        public DatePickerDateSetListener listener;

        public DatePickerDialogFragment(final FragmentActivity activity, ObservableValue<Calendar> callback, boolean localTime) {
            super(activity, callback, localTime);
        }

        @Override
        public final void showDialog() {
            // Calendar.MONTH is zero-based, the same convention DatePickerDialog uses, so the
            // value is passed unchanged.
            new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * Shared click handling: works out the calendar the dialog should start from, then lets the
     * subclass open its dialog.
     */
    public static abstract class PickerDialogBase implements View.OnClickListener {
        public final FragmentActivity activity;
        public final ObservableValue<Calendar> callback;
        public final boolean localTime;
        /**
         * Working copy that the dialog edits; it is replaced on every click.
         */
        public Calendar calendar;

        /**
         * Zone applied to the working calendar. It is absent by default, which keeps the
         * calendar's own zone.
         */
        public Optional<TimeZone> timeZone = (Optional<TimeZone>) (Optional) Absent.INSTANCE;

        public PickerDialogBase(FragmentActivity activity, ObservableValue<Calendar> callback, boolean localTime) {
            this.activity = activity;
            this.callback = callback;
            this.localTime = localTime;
        }

        @Override
        public final void onClick(View v) {
            // Default starting point when no value is held: the current time, converted through
            // DateTimeUtils.fromDateTime when localTime is set.
            Calendar calendar = Calendar.getInstance();
            if (localTime) {
                DateTime dt = new DateTime(calendar);
                dt = DateTimeUtils.fromDateTime(dt);
                calendar = dt.toCalendar(Locale.getDefault());
            }
            // Zeroes only the minutes, so a default taken at 14:37 opens as 14:00; seconds are
            // left as they are.
            calendar.set(Calendar.MINUTE, 0);
            Calendar targetDate = callback.value;
            // A held value wins and is cloned, so the dialog edits a copy and the observable
            // changes only when a listener sets it; the zeroed default is then unused.
            this.calendar = targetDate == null ? calendar : (Calendar) targetDate.clone();
            if (timeZone.isPresent()) {
                this.calendar.setTimeZone(timeZone.get());
            }
            showDialog();
        }

        public abstract void showDialog();
    }

    /**
     * Suffix for the saved-state key. Prefixing the tag lets several pickers on one screen keep
     * separate entries.
     */
    @NonNls
    private static final String EXTRA_DATE_TIME_PICKERS_TIMESTAMP = ":extra_date_time_pickers_timestamp";

    public final FragmentActivity activity;

    public final View startView;
    public final View endView;
    public final Optional<TextView> startText;
    public final Optional<TextView> endText;

    /**
     * Holds the constructor's dateChangeListener argument; the constructor's dateCallback argument
     * is kept as dateTarget instead.
     */
    public final ObservableValue.Listener<Calendar> dateCallback;

    public final RuleBasedInstantFormatter startDateProvider;
    public final RuleBasedInstantFormatter startTimeProvider;
    /**
     * The observable holding the picked date; getDate, setDate, saveState and the
     * DateChangeListener all go through it.
     */
    public final ObservableValue<Calendar> dateTarget;
    public final String stateKey;

    @Nullable
    public Calendar getDate() {
        return dateTarget.value;
    }

    public DateTimePickers(final FragmentActivity activityContext, View startView, View endView, Optional<TextView> startText,
                           Optional<TextView> endText, ObservableValue<Calendar> dateCallback, @Nullable TimeZone tz,
                           ObservableValue.Listener<Calendar> dateChangeListener, final String tag, final View iconWrapper) {

        this.activity = activityContext;

        // With a zone given, the date text is formatted in that zone; otherwise ZoneClock.DEFAULT
        // is used. The time formatter below follows the same rule.
        if (tz != null) {
            final DateTimeZone zone = DateTimeZone.forTimeZone(tz);
            ZoneClock zoneClock = new ZoneClock(zone);

            startDateProvider =
                    new RuleBasedInstantFormatter(ImmutableList.<DayRule>of(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
        } else {
            startDateProvider =
                    new RuleBasedInstantFormatter(ImmutableList.<DayRule>of(),
                                                  new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, ZoneClock.DEFAULT));
        }

        if (tz != null) {
            final DateTimeZone zone = DateTimeZone.forTimeZone(tz);
            final ZoneClock zoneClock = new ZoneClock(zone);

            startTimeProvider = new RuleBasedInstantFormatter(ImmutableList.<DayRule>of(), new DayRule(DateBucket.INFINITY, DatePattern.HOUR_MINUTE, zoneClock));
        } else {
            startTimeProvider =
                    new RuleBasedInstantFormatter(ImmutableList.<DayRule>of(), new DayRule(DateBucket.INFINITY, DatePattern.HOUR_MINUTE, ZoneClock.DEFAULT));
        }

        this.startView = startView;
        this.endView = endView;
        this.startText = startText;
        this.endText = endText;

        this.dateCallback = dateChangeListener;

        this.dateTarget = dateCallback;
        // The listener is called once right after registering, so it sees the value already
        // present without waiting for a change.
        DateChangeListener listener = new DateChangeListener(this, iconWrapper, 1);
        this.dateTarget.listeners.add(listener);
        listener.onValueChanged(dateTarget.value);
        this.stateKey = tag;
        // The icon is optional; without it no click handler is installed.
        if (iconWrapper != null) {
            iconWrapper.setOnClickListener(new ViewClickListener(16, this));
        }
    }

    /**
     * A null bundle is read as empty. A stored 0 means no date, so nothing is restored. Any other
     * value is turned into a Calendar in the default zone and applied through setDate.
     */
    public void restoreState(Bundle savedInstanceState) {
        final Bundle extras = MoreObjects.firstNonNull(savedInstanceState, Bundle.EMPTY);
        final String key = Strings.nullToEmpty(stateKey) + EXTRA_DATE_TIME_PICKERS_TIMESTAMP;
        long timestamp = extras.getLong(key, 0);
        if (timestamp != 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            setDate(calendar);
        }
    }

    /**
     * A null date is written as 0, which restoreState treats as nothing to restore. Only the
     * instant is kept, not the calendar's zone.
     */
    public void saveState(Bundle outState) {
        Calendar calendar = getDate();
        long timestamp = calendar == null ? 0 : calendar.getTimeInMillis();

        outState.putLong(Strings.nullToEmpty(stateKey) + EXTRA_DATE_TIME_PICKERS_TIMESTAMP, timestamp);
    }

    /**
     * Stores a clone, so later edits to the caller's calendar do not change the held value; null
     * clears it.
     */
    public void setDate(@Nullable Calendar date) {
        date = date == null ? null : (Calendar) date.clone();
        dateTarget.setValue(date);
    }
}
