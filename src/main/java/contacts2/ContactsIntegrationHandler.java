package contacts2;

import android.content.Context;

import app.analytics.GatheringReporter;

import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.util.AccountHelper;

/**
 * What the contacts integration worker needs to copy the CRM's contacts into the phone book or
 * take them out again: the contact writer, the stored switch, the account, and the sync to request
 * afterwards.
 */
public final class ContactsIntegrationHandler {
    public final Context context;
    public final SyncStatusHandler syncStatus;
    public final GatheringReporter interactions;
    public final SyncForcer syncForcer;
    public final ContactManager contactManager;
    public final AccountHelper accountProvider;
    public final ContactsWorkScheduler integrationSettings;
    public final ContextHolder lockFactory;

    public ContactsIntegrationHandler(Context context, SyncStatusHandler syncStatus, GatheringReporter interactions, SyncForcer syncForcer, ContactManager contactManager, AccountHelper accountProvider, ContactsWorkScheduler integrationSettings, ContextHolder lockFactory) {
        this.context = context;
        this.syncStatus = syncStatus;
        this.interactions = interactions;
        this.syncForcer = syncForcer;
        this.contactManager = contactManager;
        this.accountProvider = accountProvider;
        this.integrationSettings = integrationSettings;
        this.lockFactory = lockFactory;
    }

    /**
     * The context the worker's shutdown lock is taken with.
     */
    public static final class ContextHolder {
        public final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }
}
