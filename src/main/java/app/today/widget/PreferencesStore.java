/*
 * Pairs a SharedPreferences instance with a SubscriptionDispatcher created from the value 1 and
 * this store.
 */
package app.today.widget;

import android.content.SharedPreferences;
import app.voice.SubscriptionDispatcher;

public final class PreferencesStore {
    public final SharedPreferences preferences;
    public final SubscriptionDispatcher preferenceListener;

    public PreferencesStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        // Runs after preferences is assigned, so the dispatcher receives a store whose preferences
        // field is already set.
        this.preferenceListener = new SubscriptionDispatcher(1, this);
    }
}
