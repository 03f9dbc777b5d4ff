package com.selratia.base.notifications.system;

import android.content.Context;

import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;

import notificationcompat.CompatNotificationManager;

/**
 * Holds a context and a CompatNotificationManager for reassignment permission error notifications.
 */
public final class ReassignmentErrorKey {

    public final Context context;

    public final CompatNotificationManager entityRef;

    public ReassignmentErrorKey(Context context, CompatNotificationManager entityRef) {
        this.context = context;
        this.entityRef = entityRef;
    }

    /**
     * Key is "type#localId", e.g. type deal with local id 7 gives "deal#7", so errors of the same
     * entity map to one key.
     */
    public static String keyOf(ReassignmentPermissionError error) {
        return error.getRelatedEntityType() + "#" + error.getLocalId();
    }
}
