/*
 * Pairs a context with a NotificationManagerCompat and builds string keys that identify
 * reassignment permission errors.
 */
package com.selratia.base.notifications.system;

import android.content.Context;

import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;

import androidx.core.app.NotificationManagerCompat;

/**
 * Holds a context and a NotificationManagerCompat for reassignment permission error notifications.
 */
public final class ReassignmentErrorKey {

    public final Context context;

    public final NotificationManagerCompat notificationManager;

    public ReassignmentErrorKey(Context context, NotificationManagerCompat entityRef) {
        this.context = context;
        this.notificationManager = entityRef;
    }

    /**
     * Joins the entity type and local id with '#'. For example, type T and id 42 give "T#42". Any
     * two errors with the same type and id share one key.
     */
    public static String keyOf(ReassignmentPermissionError error) {
        return error.getRelatedEntityType() + "#" + error.getLocalId();
    }
}
