/*
 * Keeps a DateTimePickers field's original date apart from the date the picker currently shows, so
 * the two can be compared and survive a Bundle round trip. saveState writes both as epoch
 * milliseconds, with 0 standing for no date. restoreState reads them back, resets the original
 * through setValue with conflicts suppressed, and then puts the shown date back into the picker.
 */
package app.formstate;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Calendar;

import app.ui.main.DateTimePickers;

public final class CalendarWrapper extends ValueWrapper {
    public CalendarWrapper(Serializable serializable, Object obj) {
        super(serializable, obj);
    }

    @Override // app.formstate.ValueWrapper
    public final Object readValue() {
        return ((DateTimePickers) this.subject).getDate();
    }

    @Override // app.formstate.ValueWrapper
    public final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        long timestamp = bundle.getLong("timestamp");
        Calendar calendar = null;
        // A stored 0 means no date was saved, so the original becomes null rather than the epoch
        // instant.
        if (timestamp != 0) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
        }
        // Passing true means a restored original never marks the field as a conflicting change.
        setValue(calendar, true);
        long currentTimestamp = bundle.getLong("current_timestamp");
        if (currentTimestamp != 0) {
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(currentTimestamp);
            ((DateTimePickers) this.subject).setDate(calendar2);
            return;
        }
        ((DateTimePickers) this.subject).setDate(null);
    }

    @Override // app.formstate.ValueWrapper
    public final void saveState(Bundle bundle) {
        super.saveState(bundle);
        Calendar calendar = (Calendar) this.value;
        // A null original is written as 0 so it reads back as null in restoreState.
        bundle.putLong("timestamp", calendar == null ? 0L : calendar.getTimeInMillis());
        Calendar date = ((DateTimePickers) this.subject).getDate();
        bundle.putLong("current_timestamp", date != null ? date.getTimeInMillis() : 0L);
    }

    @Override // app.formstate.ValueWrapper
    public final void applyValue(Object obj) {
        ((DateTimePickers) this.subject).setDate((Calendar) obj);
    }
}
