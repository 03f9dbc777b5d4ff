/*
 * Stores the last alarm time in SharedPreferences and reads it back, never returning a value later
 * than the moment of the read.
 */
package app.alarms;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

public final class AlarmTimePersister {
    private static final String PREF_LAST_ALARM = "pref_last_alarm";
    public final SharedPreferences preferences;

    public AlarmTimePersister(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final synchronized long getLastAlarmTime() {
        DateTime dateTime;
        // -1 marks a missing entry. Example: a stored time one hour ahead of the clock is
        // overwritten with the current time, and the current time is returned.
        long savedTime = this.preferences.getLong(PREF_LAST_ALARM, -1L);
        DateTime lastAlarm = new DateTime(savedTime);
        dateTime = new DateTime();
        // nothing stored yet, or the stored time lies ahead of now: store the current time instead
        if (savedTime == -1 || lastAlarm.isAfter(dateTime)) {
            setLastAlarmTime(dateTime.getMillis());
        } else {
            dateTime = lastAlarm;
        }
        return dateTime.getMillis();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. It
     * is synchronized on the instance like the getter, so a reset in the getter cannot interleave
     * with this write.
     */
    public final synchronized void setLastAlarmTime(long time) {
        this.preferences.edit().putLong(PREF_LAST_ALARM, time).apply();
    }
}
