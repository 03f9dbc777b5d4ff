package contactsettings;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selratia.base.contacts.ContactsIntegrationWorker;

/**
 * Turns the contacts integration on or off: the integration worker then adds the CRM's contacts
 * to the phone book, or takes them out. A newer change replaces one that has not run yet.
 */
public final class ContactsSettings {
    public final Context context;

    public ContactsSettings(Context context) {
        this.context = context;
    }

    public final void setEnabled(boolean enabled) {
        Data input = new Data.Builder().putBoolean("contacts_integration_enabled", enabled).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ContactsIntegrationWorker.class).setInputData(input).build();
        WorkManager.getInstance(context).enqueueUniqueWork("contacts_integration", ExistingWorkPolicy.REPLACE, request);
    }
}
