/*
 * Base for handlers that keep notification rows alongside their entities. Each row is keyed by
 * source type, which is the activity type's enum name, and by source id. `dismissNotification`
 * inserts a read row in the Old state. `showNotification` inserts a row whose unread flag and
 * state depend on whether the first sync has completed. `markNotificationRead` updates an existing
 * row to read and Old, and only after the first sync.
 */
package app.sync3;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.PreferencesHolder;
import com.selratia.base.api.model.SourceReference;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.util.UriQueryUtils;

import java.io.Serializable;

import org.joda.time.DateTime;

import app.content.sources.ActivityType;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

public abstract class NotificationSyncOperation<T extends Entity> extends BaseSyncHandler<T> {

    /**
     * Its preferences supply the `first_sync_completed` flag that the notification helpers read.
     */
    public final PreferencesHolder syncContext;

    public NotificationSyncOperation(final PreferencesHolder syncContext, final Uri uri) {
        super(uri);
        this.syncContext = syncContext;
    }

    public final void dismissNotification(final ActivityType activityType, final long id, final BatchOperations2 batch) {
        // The enum name and the id form the key pair that `markNotificationRead` later matches on.
        SourceReference notificationSourceRef = new SourceReference(activityType.name(), id);

        ContentInsertBuilder insert = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.Notifications.CONTENT_URI));
        ContentValues values = insert.values;
        ContentValuesHelper.put(values, notificationSourceRef.getSourceId(), "source_id");
        ContentValuesHelper.put(values, notificationSourceRef.getSourceType(), "source_type");
        // A dismissed notification is stored as read and Old, so it is never shown as new.
        ContentValuesHelper.put(values, 0, "is_unread");
        ContentValuesHelper.put(values, ProviderContract.NotificationState.Old.getDbValue(), "show_as_notification");

        batch.add(insert);
    }

    public final void showNotification(final ActivityType activityType, final long id, final BatchOperations2 batch) {
        SourceReference notificationSourceRef = new SourceReference(activityType.name(), id);

        ContentInsertBuilder insert = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.Notifications.CONTENT_URI));
        ContentValues values = insert.values;
        ContentValuesHelper.put(values, notificationSourceRef.getSourceId(), "source_id");
        ContentValuesHelper.put(values, notificationSourceRef.getSourceType(), "source_type");
        DateTime syncTime = PjSyncRunner.lastSyncAttempt;
        SharedPreferences preferences = syncContext.preferences;
        // Before the first sync completes, the row is stored as read and Old, so items arriving in
        // the initial download are not shown as new. After that it is unread and New. A missing
        // preference counts as false.
        ContentValuesHelper.put(values, preferences.getBoolean("first_sync_completed", false) ? 1 : 0, "is_unread");
        ContentValuesHelper.put(values,
                preferences.getBoolean("first_sync_completed", false)
                        ? ProviderContract.NotificationState.New.getDbValue()
                        : ProviderContract.NotificationState.Old.getDbValue(), "show_as_notification");

        batch.add(insert);
    }

    public final void markNotificationRead(final ActivityType activityType, final long id, final BatchOperations2 batch) {
        SourceReference notificationSourceRef = new SourceReference(activityType.name(), id);

        SharedPreferences preferences = syncContext.preferences;
        DateTime syncTime = PjSyncRunner.lastSyncAttempt;
        boolean foreground = preferences.getBoolean("first_sync_completed", false);
        // While the first sync is incomplete, nothing is queued.
        if (foreground) {
            Uri uri = UriQueryUtils.withDontSync(ProviderContract.Notifications.CONTENT_URI);
            ContentUpdate update = new ContentUpdate(uri);
            ContentValues values = update.values;
            ContentValuesHelper.put(values, 0, "is_unread");
            ContentValuesHelper.put(values, ProviderContract.NotificationState.Old.getDbValue(), "show_as_notification");
            Serializable[] args = {notificationSourceRef.getSourceId(), notificationSourceRef.getSourceType()};
            // Rows are matched by source id and type. If none matches, the update changes no rows.
            update.selection.where("source_id = ? AND source_type = ? ", args);
            batch.add(update);
        }
    }
}
