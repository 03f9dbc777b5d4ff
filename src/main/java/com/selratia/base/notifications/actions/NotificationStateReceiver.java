/*
 * Receives notification state broadcasts and turns each into a PendingNotificationChange for
 * NotificationChangesScheduler. The action picks the change type: a general change built from ids,
 * content values and interaction extras, a ShownChange, or a SeenChange from ids alone. The
 * receiver writes nothing to the database itself; it only hands the change to the injected
 * scheduler.
 */
package com.selratia.base.notifications.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.List;

import notificationstate.NotificationChangesScheduler;

public final class NotificationStateReceiver extends Hilt_NotificationStateReceiver {

    public NotificationChangesScheduler notificationChangesScheduler;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // A null action fails in the same way as an unknown one, with the message "Unsupported
        // action null".
        String action = intent.getAction();
        if (action == null) {
            throw new UnsupportedOperationException("Unsupported action " + intent.getAction());
        }

        PendingNotificationChange change;
        switch (action) {
            // This action is sent by NotificationStateUpdate.createPendingIntent; both the id
            // array and the ContentValues extra are required, and a missing one fails in
            // checkNotNull.
            case "com.selratia.base.ACTION_CHANGE_NOTIFICATIONS_STATE": {
                long[] affectedIds = intent.getLongArrayExtra("extra_affected_ids");
                Intrinsics.checkNotNull(affectedIds);
                List<Long> ids = ArraysKt.toList(affectedIds);
                Parcelable parcelableExtra = intent.getParcelableExtra("extra_content_values");
                Intrinsics.checkNotNull(parcelableExtra);
                ContentValues values = (ContentValues) parcelableExtra;
                change = new PendingNotificationChange.BasePendingNotificationChange(ids,
                        values,
                        intent.getStringExtra("extra_interaction_id"),
                        intent.getStringExtra("extra_interaction_label"));
                break;
            }
            case "com.selratia.base.ACTION_CHANGE_REASSIGNMENT_NOTIFICATIONS_STATE": {
                long[] affectedIds = intent.getLongArrayExtra("extra_affected_ids");
                Intrinsics.checkNotNull(affectedIds);
                // Only the id list is read here; the change type alone later decides the entity
                // type and the update applied.
                change = new PendingNotificationChange.ShownChange(ArraysKt.toList(affectedIds));
                break;
            }
            case "com.selratia.base.ACTION_CHANGE_APPOINTMENTS_REASSIGNMENT_NOTIFICATIONS_STATE": {
                long[] affectedIds = intent.getLongArrayExtra("extra_affected_ids");
                Intrinsics.checkNotNull(affectedIds);
                change = new PendingNotificationChange.SeenChange(ArraysKt.toList(affectedIds));
                break;
            }
            default:
                // Unknown actions throw rather than being ignored, so a broadcast with a new
                // action fails loudly in the receiver.
                throw new UnsupportedOperationException("Unsupported action " + intent.getAction());
        }

        NotificationChangesScheduler notificationChangesScheduler = this.notificationChangesScheduler;
        if (notificationChangesScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationChangesScheduler");
            throw null;
        }
        // The scheduler field is injected by the super.onReceive call above; scheduling happens
        // only after a change was built.
        notificationChangesScheduler.schedule(change);
    }
}
