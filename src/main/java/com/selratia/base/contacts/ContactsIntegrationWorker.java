/*
 * Runs as a background job that switches the contacts integration on or off, as chosen by a
 * boolean in the worker's input data. While it runs, it shows a silent ongoing notification whose
 * title matches the chosen direction. Both directions hold a ShutdownCoordinator around their
 * work, flip the integration setting, and report an analytics event. If a sync was running when
 * the worker started, both directions request a fresh sync afterwards. Enabling copies every app
 * contact row whose deleted_flag is 0 through the ContactManager batch; disabling deletes the
 * platform raw contacts that belong to the app's account.
 */
package com.selratia.base.contacts;

import com.selratia.base.sync.SyncStatusHandler;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.accounts.Account;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import app.analytics.events.LanguageChangedEvent;
import app.analytics.events.IntegrationType;
import kotlin.jvm.internal.Intrinsics;
import app.error.AppUtils;
import app.session.ShutdownCoordinator;
import app.session.SessionLocks;
import app.session.ShutdownTask;
import app.session.TaskTracker;
import app.notifications6.SoundMode;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.Contact;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStartTypes;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.work.BaseWorker;

import contacts2.ContactManager;
import contacts2.ContactsIntegrationHandler;
import contacts2.ContactsIntegrationConfig;

import androidx.core.app.NotificationCompat;

import org.chalup.microorm.MicroOrm;

import androidx.work.ForegroundInfo;

import cursors.SafeCursor;

public final class ContactsIntegrationWorker extends BaseWorker {

    /**
     * Supplies everything performWork reads: the sync forcer and sync status, the contact manager,
     * the lock context, the integration settings, analytics, the account provider and the context
     * for the content resolver.
     */
    public final ContactsIntegrationHandler contactsIntegrationHandler;
    /**
     * Only its context is read, to build the foreground notification.
     */
    public final ContactsIntegrationConfig notificationFactory;
    /**
     * Fixed at construction, so one worker run only ever takes one of the two branches in
     * performWork.
     */
    public final boolean integrationEnabled;

    public ContactsIntegrationWorker(Context context, WorkerParameters params, TaskTracker backgroundTaskManager, GatheringReporter interactions, ContactsIntegrationHandler contactsIntegrationHandler, ContactsIntegrationConfig notificationFactory) {
        super(context, params, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(contactsIntegrationHandler, "contactsIntegrationHandler");
        Intrinsics.checkNotNullParameter(notificationFactory, "notificationFactory");

        this.contactsIntegrationHandler = contactsIntegrationHandler;
        this.notificationFactory = notificationFactory;
        // Boolean.TRUE.equals makes a missing key, a null value or a non-Boolean value count as
        // false, so such input runs the disable branch.
        integrationEnabled = Boolean.TRUE.equals(params.getInputData().getKeyValueMap().get("contacts_integration_enabled"));
    }

    /**
     * Builds the notification shown while the worker runs in the foreground: silent channel,
     * ongoing, alerting only once, and titled by integrationEnabled. 1503 is passed as the
     * notification id and 0 as the foreground service type argument.
     */
    @Override
    public final ForegroundInfo getForegroundInfo() {
        ContactsIntegrationConfig notificationFactory = this.notificationFactory;
        SoundMode channel = SoundMode.SILENT;
        Context context = notificationFactory.context;
        ChannelNotificationBuilder builder = AppUtils.createNotifier(context, channel);
        String title = context.getString(integrationEnabled ? com.selratia.base.R.string.title_enabling_contacts_integration
                : com.selratia.base.R.string.title_disabling_contacts_integration);
        NotificationCompat.Builder compatBuilder = builder.builder;
        compatBuilder.setContentTitle(title);
        builder.setOngoing();
        compatBuilder.setOnlyAlertOnce(true);
        builder.setSmallIcon(com.selratia.base.R.drawable.ic_material_sell_logo_white);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.selratia.base.R.drawable.ic_notification_importer));
        builder.createSummary(0, 0, true);
        Notification createNotification = builder.build();
        return new ForegroundInfo(1503, createNotification, 0);
    }

    /**
     * Returns Success whenever it returns normally, including after an InterruptedException, or on
     * the disable branch a SecurityException, has been logged. A RemoteException is rethrown as a
     * RuntimeException and leaves through the finally blocks instead.
     */
    @Override
    public final ListenableWorker.Result performWork() {

        ContactsIntegrationHandler contactsIntegrationHandler = this.contactsIntegrationHandler;

        if (integrationEnabled) {
            SyncForcer syncForcer = contactsIntegrationHandler.syncForcer;
            ContactManager contactManager = contactsIntegrationHandler.contactManager;
            // Read before the coordinator runs, so the sync request in the finally block depends
            // on whether a sync was running when the worker started.
            boolean syncEnabled = contactsIntegrationHandler.syncStatus.status != SyncStatusHandler.SyncStatus.NOT_RUNNING;
            ContactsIntegrationHandler.ContextHolder lockFactory = contactsIntegrationHandler.lockFactory;
            SessionLocks[] taskTypes = {ShutdownTask.SYNC_SHUTDOWN_HANDLER};
            Context lockContext = lockFactory.context;
            // Built from the lock holder's context for the single SYNC_SHUTDOWN_HANDLER task.
            // ShutdownAll below may throw InterruptedException, and the finally block calls
            // cancelShutdown even then.
            ShutdownCoordinator lock = new ShutdownCoordinator(lockContext, ContactsIntegrationHandler.class, taskTypes);
            try {
                lock.ShutdownAll();
                // The setting is switched on before any contact is copied, so it stays enabled
                // even if the copy later throws.
                contactsIntegrationHandler.integrationSettings.setEnabled(true);
                Uri uri = ProviderContract.ContactUris.QUERY_URI;
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                // Only rows whose deleted_flag is 0 are copied.
                selection.where("deleted_flag=?", new Integer[]{0});
                ContentResolver contentResolver = contactsIntegrationHandler.context.getContentResolver();
                Cursor cursor;
                try {
                    // keeps the RemoteException catch below legal
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                    cursor = new SafeCursor(rawCursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                try {
                    // One Contact object is refilled from each row by MicroOrm and turned into
                    // ContentValues before the next row overwrites it.
                    BaseModel contact = new Contact();
                    while (cursor.moveToNext()) {
                        MicroOrm orm = ModelRegistry.adapters;
                        orm.fromCursor(cursor, contact);
                        // The row's localId is passed along with its values, and the third
                        // argument is true for every row.
                        contactManager.addContact(orm.toContentValues(contact), contact.localId, true);
                        // flush pending operations in batches of 500
                        if (contactManager.getBatch().operations.size() >= 500) {
                            // The test counts pending operations, not rows, so a flush happens as
                            // soon as 500 or more are queued. For example, if each row queued one
                            // operation, 1,200 rows would flush at 500 and 1,000 and leave 200 for
                            // the finally block.
                            contactManager.getBatch().apply();
                        }
                    }
                } finally {
                    // Applies whatever is still pending, also when the loop throws, and only then
                    // closes the cursor.
                    contactManager.getBatch().apply();
                    cursor.close();
                }
                GatheringReporter interactions = contactsIntegrationHandler.interactions;
                // Sent only after the copy has finished without an exception.
                interactions.trackEvent(new LanguageChangedEvent("IntegrationsIntegrated", IntegrationType.CONTACTS, null));
            } catch (InterruptedException e) {
                // If ShutdownAll is interrupted, the setting is left unchanged; in every
                // interrupted case the exception is only logged.
                Log.e("k", "", e);
            } finally {
                lock.cancelShutdown();
                // Sync is requested again only when it was running at the start, whether or not
                // the work above succeeded.
                if (syncEnabled) {
                    syncForcer.requestSync(SyncStartTypes.CONTACTS_INTEGRATION);
                }
            }
        } else {
            SyncForcer syncForcer = contactsIntegrationHandler.syncForcer;
            // As on the enable branch, this captures the sync state before the coordinator runs.
            boolean syncEnabled = contactsIntegrationHandler.syncStatus.status != SyncStatusHandler.SyncStatus.NOT_RUNNING;
            ContactsIntegrationHandler.ContextHolder lockFactory = contactsIntegrationHandler.lockFactory;
            SessionLocks[] taskTypes = {ShutdownTask.SYNC_SHUTDOWN_HANDLER};
            Context lockContext = lockFactory.context;
            ShutdownCoordinator lock = new ShutdownCoordinator(lockContext, ContactsIntegrationHandler.class, taskTypes);
            try {
                lock.ShutdownAll();
                // Here the setting is turned off and the event sent before any raw contact is
                // deleted, so both happen even if the delete fails.
                contactsIntegrationHandler.integrationSettings.setEnabled(false);
                GatheringReporter interactions = contactsIntegrationHandler.interactions;
                interactions.trackEvent(new LanguageChangedEvent("IntegrationsDisintegrated", IntegrationType.CONTACTS, null));
                String[] nameArgs = new String[1];
                String[] typeArgs = new String[1];
                // The account must be non-null, because its type and name are read directly below.
                Account account = contactsIntegrationHandler.accountProvider.getAccount();
                Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                SelectionBuilder selection = new SelectionBuilder();
                typeArgs[0] = account.type;
                selection.where("account_type=?", typeArgs);
                nameArgs[0] = account.name;
                // Each where call adds a condition, so the delete targets only raw contacts whose
                // account type and name match this account.
                selection.where("account_name=?", nameArgs);
                ContentResolver contentResolver = contactsIntegrationHandler.context.getContentResolver();
                try {
                    new QueryExecutor(1, contentResolver).delete(uri, selection.getSelection(), selection.getSelectionArgs());
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
            } catch (InterruptedException | SecurityException e) {
                Log.e("k", "", e);
            } finally {
                lock.cancelShutdown();
                if (syncEnabled) {
                    syncForcer.requestSync(SyncStartTypes.CONTACTS_INTEGRATION);
                }
            }
        }

        return new ListenableWorker.Result.Success();
    }
}
