/*
 * Syncs email profiles and adjusts notifications when the integration is outgoing-only. write and
 * writeModel cast to EmailProfile and call syncOutgoingEmail. That method writes the profile
 * through the superclass and, for the OUTGOING integration type, queues one update over incoming
 * email notifications. After a sync, the base finish step runs and then the email settings cache
 * is reset.
 */
package app.sync3;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.Entity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.content.sources.ActivityType;
import app.sync2.SyncData;

public final class OutgoingEmailSync extends BaseSyncHandler {
    public OutgoingEmailSync() {
        super(ProviderContract.EmailProfiles.CONTENT_URI);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) throws OperationApplicationException, RemoteException {
        super.onSyncFinished(syncData);
        // This runs after the superclass finish step, so the cache is cleared only if that step
        // returns without throwing.
        BaseApplication.instance.appComponent.getEmailSettingsCache().reset();
    }

    @Override
    public final void write(Object o, BatchOperations2 batch) {
        syncOutgoingEmail((EmailProfile) o, batch);
    }

    @Override
    public final void writeModel(Entity entity, BatchOperations batch) {
        syncOutgoingEmail((EmailProfile) entity, (BatchOperations2) batch);
    }

    public final void syncOutgoingEmail(EmailProfile emailProfile, BatchOperations2 batch) {
        super.writeModel(emailProfile, batch);
        // With an outgoing-only integration, incoming email notifications are marked read and old
        if (EmailProfile.SyncLevel.OUTGOING.getType().equals(emailProfile.getIntegrationType())) {
            Uri withDontSync = UriQueryUtils.withDontSync(ProviderContract.Notifications.CONTENT_URI);
            ContentUpdate updateBuilder = new ContentUpdate(withDontSync);
            ContentValues contentValues = updateBuilder.values;
            // The value comes first and the column second: is_unread becomes 0 and
            // show_as_notification becomes the Old state's value.
            ContentValuesHelper.put(contentValues, 0, "is_unread");
            ContentValuesHelper.put(contentValues, ProviderContract.NotificationState.Old.getDbValue(), "show_as_notification");
            // Only the source type is selected, so every incoming email notification is updated,
            // not just those tied to this profile.
            updateBuilder.selection.where("source_type=?", ActivityType.INCOMING_EMAIL.name());
            batch.add(updateBuilder);
        }
    }
}
