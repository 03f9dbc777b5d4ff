/*
 * Keeps one call-log timestamp in shared preferences that only moves forward: deleteBefore stores
 * a later time, and oldestCall reads it back and stays absent until the first store.
 */
package app.calllog;

import optional.Absent;
import optional.PresentOptional;
import optional.Optional;
import android.content.SharedPreferences;

import org.joda.time.Instant;

public final class PreferencesTimestampStore implements CallLogRetention {

    public final SharedPreferences preferences;

    public PreferencesTimestampStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Stores the given time if no time is stored yet or it is after the stored one.
     *
     * @param time Time to store
     */
    @Override
    public void deleteBefore(final Instant time) {
        Optional<Instant> oldestStored = oldestCall();
        // A time equal to or before the stored one leaves it unchanged, so with 1000 stored, 900
        // is ignored and 1200 replaces it.
        if (!oldestStored.isPresent() || time.isAfter(oldestStored.get())) {
            // apply saves to disk asynchronously, but the next read in this process already sees
            // the new value.
            preferences
                    .edit()
                    .putLong("com.selratia.base.voice.SharedPrefsLastAndroidCallTimestampStore", time.getMillis())
                    .apply();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Optional<Instant> oldestCall() {
        return preferences.contains("com.selratia.base.voice.SharedPrefsLastAndroidCallTimestampStore")
                ? new PresentOptional<>(new Instant(preferences.getLong("com.selratia.base.voice.SharedPrefsLastAndroidCallTimestampStore", -1L)))
                : (Optional<Instant>) (Optional) Absent.INSTANCE;
    }
}
