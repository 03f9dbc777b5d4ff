/*
 * Marks one notification row as read: it sets is_unread to 0 and show_as_notification to Old on
 * the row whose _id matches the notification_local_id input, through the resolver held by the
 * injected NotificationStore. The id is read and checked in the constructor, so work created
 * without it fails before performWork runs.
 */
package com.selratia.base.notifications.local;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.session.TaskTracker;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;
import app.analytics.GatheringReporter;
import com.selratia.base.util.UriQueryUtils;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.work.BaseWorker;

public final class MarkNotificationAsReadWorker extends BaseWorker {
    public final NotificationStore markNotificationAsRead;
    public final long notificationLocalId;

    public MarkNotificationAsReadWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, NotificationStore markNotificationAsRead) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.markNotificationAsRead = markNotificationAsRead;
        // -1 is the default for a missing key, so an absent id, or an id equal to -1, throws
        // IllegalStateException showing the input data received.
        if (workerParameters.getInputData().getLong("notification_local_id", -1L) != -1L) {
            this.notificationLocalId = workerParameters.getInputData().getLong("notification_local_id", -1L);
            return;
        }
        throw new IllegalStateException("Expected Notification local id in input data. Received: " + workerParameters.getInputData().getKeyValueMap());
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        NotificationStore markNotificationAsRead = this.markNotificationAsRead;
        Uri contentUri = ProviderContract.Notifications.CONTENT_URI;
        Uri uri = UriQueryUtils.forUpdate(contentUri);
        SelectionBuilder selection = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, 0, "is_unread");
        ContentValuesHelper.put(values, ProviderContract.ShowAsNotification.Old.value(), "show_as_notification");
        // Only the row with this local id is targeted; if no row matches, the update changes
        // nothing and the worker still returns Success.
        selection.add("_id =?", new Long[]{this.notificationLocalId});
        ContentResolver contentResolver = markNotificationAsRead.resolver;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            contentResolver.update(uri, values, selection.getSelection(), selection.args());
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked instead of being returned as a failure
            // result.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        return new ListenableWorker.Result.Success();
    }
}
