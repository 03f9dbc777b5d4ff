/*
 * Collects the notification ids and column values of one state change and packs them into a
 * broadcast PendingIntent for NotificationStateReceiver. Callers create it with ids, set values or
 * the label, then call createPendingIntent.
 */
package com.selratia.base.notifications.actions;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import java.util.Arrays;

public final class NotificationStateUpdate {
    public final long[] affectedIds;
    public final ContentValues contentValues = new ContentValues();
    public String interactionLabel;

    public NotificationStateUpdate(long... ids) {
        affectedIds = ids;
    }

    public final PendingIntent createPendingIntent(Context context) {
        // The ids go into the data URI so that pending intents for different id sets are not
        // merged; for ids 3 and 7 the parameter value is "[3, 7]" before encoding.
        final Uri build = ProviderContract.NotificationsTable.CONTENT_URI.buildUpon()
                .appendQueryParameter("ids", Arrays.toString(affectedIds))
                .build();

        return PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationStateReceiver.class)
                        .setData(build)
                        .setAction("com.selratia.base.ACTION_CHANGE_NOTIFICATIONS_STATE")
                        .putExtra("extra_affected_ids", affectedIds)
                        .putExtra("extra_content_values", contentValues)
                        .putExtra("extra_interaction_id", (String) null)
                        .putExtra("extra_interaction_label", interactionLabel),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Setting modified_flag to true makes the worker keep the plain notifications URI, and seen =
     * true makes it touch only rows still unseen.
     */
    public final void markAsSeen() {
        contentValues.put("seen", Boolean.TRUE);
        contentValues.put("modified_flag", Boolean.TRUE);
    }
}
