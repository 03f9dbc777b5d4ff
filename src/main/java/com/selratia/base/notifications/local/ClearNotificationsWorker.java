/*
 * Clears one notification group: it resets the group's shown state through the injected updater,
 * then cancels the system notification whose id is the group's id. The group is read in the
 * constructor from the integer input notification_group_ordinal, used as an index into
 * NotificationType.values(), so the value stored there must be the ordinal of the enum constant.
 */
package com.selratia.base.notifications.local;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.session.TaskTracker;
import app.notifications3.NotificationType;
import app.analytics.GatheringReporter;

import com.selratia.base.work.BaseWorker;

public final class ClearNotificationsWorker extends BaseWorker {
    public final NotificationGroupUpdater clearNotificationsForGroup;
    public final NotificationType notificationGroup;
    public final NotificationManager notificationManager;

    public ClearNotificationsWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, NotificationGroupUpdater clearNotificationsForGroup, NotificationManager notificationManager) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.clearNotificationsForGroup = clearNotificationsForGroup;
        this.notificationManager = notificationManager;
        // -1 is the default for a missing key, so a missing ordinal throws IllegalStateException
        // listing the input received. An ordinal past the end of the enum throws
        // ArrayIndexOutOfBoundsException from the array lookup.
        if (workerParameters.getInputData().getInt("notification_group_ordinal", -1) != -1) {
            this.notificationGroup = NotificationType.values()[workerParameters.getInputData().getInt("notification_group_ordinal", -1)];
            return;
        }
        throw new IllegalStateException("Expected NotificationGroup in input data. Received: " + workerParameters.getInputData().getKeyValueMap());
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        // The stored shown state is reset first, and the visible notification is cancelled only if
        // that call returns normally.
        this.clearNotificationsForGroup.resetGroupShownState(this.notificationGroup);
        this.notificationManager.cancel(this.notificationGroup.getId());
        return new ListenableWorker.Result.Success();
    }
}
