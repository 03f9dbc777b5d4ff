package contacts;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.reactive.DataSourceProvider;

import com.selratia.base.util.BooleanPreference;

import contacts2.ContactsWorkScheduler;

/**
 * The phone book settings' view of the contacts integration: its stored switch, and whether the
 * integration is on, which takes the switch and the phone's contacts permissions.
 */
public final class ContactsModel {
    public final Context context;
    public final BooleanPreference integrationSettings;
    public final DataSourceProvider schedulers;

    public ContactsModel(Context context, DataSourceProvider schedulers) {
        this.context = context;
        this.integrationSettings = new BooleanPreference(PreferenceManager.getDefaultSharedPreferences(context), "contacts_integration_enabled");
        this.schedulers = schedulers;
    }

    public final io.reactivex.Scheduler scheduler() {
        return this.schedulers.getSecondary();
    }

    public final Boolean check() {
        return new ContactsWorkScheduler(this.context).isEnabled()
                && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED;
    }
}
