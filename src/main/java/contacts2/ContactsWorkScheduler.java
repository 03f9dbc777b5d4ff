package contacts2;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The stored contacts integration switch: on while the CRM's contacts are kept in the phone book.
 */
public final class ContactsWorkScheduler {
    public final Context context;

    public ContactsWorkScheduler(Context context) {
        this.context = context;
    }

    public final boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("contacts_integration_enabled", false);
    }

    public final void setEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("contacts_integration_enabled", enabled).apply();
    }
}
