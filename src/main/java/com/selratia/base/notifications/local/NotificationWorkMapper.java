/*
 * Kotlin-style function object that turns each NotificationRequest into a OneTimeWorkRequest for
 * the matching worker. Build requests carry no input. Clear requests carry the group's ordinal,
 * and mark-as-read requests carry the local id, each stored in a WorkManager Data under a fixed
 * key that the worker reads back.
 */
package com.selratia.base.notifications.local;

import java.util.HashMap;

import androidx.work.Data;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.notifications3.NotificationType;
import app.work.OneTimeWorkRequest;

public final class NotificationWorkMapper extends Lambda implements Function1 {
    public NotificationWorkMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        final NotificationRequestRelay.NotificationRequest request = (NotificationRequestRelay.NotificationRequest) obj;
        Intrinsics.checkNotNullParameter(request, "it");
        OneTimeWorkRequest oneTimeWorkRequest;
        // Matched by equals against the singleton, so only BuildRequest.INSTANCE takes this
        // branch.
        if (request.equals(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE)) {
            oneTimeWorkRequest = new OneTimeWorkRequest(BuildNotificationsWorker.class, null, null, null, null, null, 62);
        }
        else if (request instanceof NotificationRequestRelay.NotificationRequest.ClearGroupRequest) {
            final NotificationType group = ((NotificationRequestRelay.NotificationRequest.ClearGroupRequest) request).group;
            Intrinsics.checkNotNullParameter(group, "group");
            final HashMap notificationGroup = new HashMap();
            // Only the ordinal reaches the worker, which needs the same NotificationType order to
            // map it back, so reordering the constants changes which group is cleared.
            notificationGroup.put("notification_group_ordinal", group.ordinal());
            final Data data = new Data(notificationGroup);
            Data.toByteArrayInternal(data);
            oneTimeWorkRequest = new OneTimeWorkRequest(ClearNotificationsWorker.class, data, null, null, null, null, 60);
        }
        else {
            if (!(request instanceof NotificationRequestRelay.NotificationRequest.MarkAsReadRequest)) {
                // Any other NotificationRequest subclass throws here, so each new request type
                // needs its own branch.
                throw new NoWhenBranchMatchedException();
            }
            final NotificationRequestRelay.NotificationRequest.MarkAsReadRequest markAsReadRequest = (NotificationRequestRelay.NotificationRequest.MarkAsReadRequest) request;
            final HashMap notificationLocalIdKey = new HashMap();
            // The long id is boxed into the map and read by the worker under
            // notification_local_id.
            notificationLocalIdKey.put("notification_local_id", markAsReadRequest.notificationLocalId);
            final Data data = new Data(notificationLocalIdKey);
            Data.toByteArrayInternal(data);
            oneTimeWorkRequest = new OneTimeWorkRequest(MarkNotificationAsReadWorker.class, data, null, null, null, null, 60);
        }
        return oneTimeWorkRequest;
    }
}
