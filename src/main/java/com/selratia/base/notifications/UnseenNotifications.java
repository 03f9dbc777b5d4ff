/*
 * Loads the notifications to show in the notification center and stores in NotificationStateStore
 * whether any exist and whether any are unseen. First it reads the id and event of each row that
 * is not dismissed and is marked for the center, newest first, and groups the ids by event. Then,
 * for each event that maps to a NotificationType, it queries that type's table and maps the rows
 * to its model class. Active, center-shown models are put back in the first query's id order. Task
 * notifications get a permission check, and finally the store's preferences are written and its
 * listeners notified.
 */
package com.selratia.base.notifications;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;
import cursors.SortOrder;
import notifications.model.BaseNotification;
import notifications.model.TaskNotification;
import optional.Optional;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import notifications.NotificationStateStore;
import provider.ModelRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnseenNotifications {
    public final ContentResolver resolver;
    public final NotificationStateStore preferences;

    public UnseenNotifications(ContentResolver contentResolver, NotificationStateStore notificationStateStore) {
        this.resolver = contentResolver;
        this.preferences = notificationStateStore;
    }

    public final ArrayList getUnseenNotifications() {
        Uri uri = ProviderContract.NotificationsTable.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = {"_id", "event"};
        Collections.addAll(projectionBuilder.columns, strArr);
        boolean hasUnseen = false;
        // Keeps rows with dismissed 0 and show_in_notification_center 1.
        selectionBuilder.where("dismissed=?", new Integer[]{0});
        selectionBuilder.where("show_in_notification_center=?", new Integer[]{1});
        ContentResolver contentResolver = this.resolver;
        SafeCursor safeCursor;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            // happened_at DESC orders the ids newest first; the later result keeps this order.
            Cursor cursor = new ResolverQuery(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "happened_at DESC");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        LinkedListMultimap indexBy;
        try {
            // Groups the _id values by event. The finally block closes the cursor even if grouping
            // throws.
            indexBy = safeCursor.toMultimap(new SortOrder("event", 0), new SortOrder("_id", 2));
        } finally {
            safeCursor.close();
        }
        HashMap notificationsById = new HashMap<>();
        for (String event : (Set<String>) indexBy.keySet()) {
            Optional<NotificationType> fromKey = NotificationType.fromKey(event);
            // Events with no matching NotificationType are skipped, so their ids are never loaded
            // and drop out of the result.
            if (!fromKey.isPresent()) {
                continue;
            }
            NotificationType notificationType = fromKey.get();
            ModelRegistry.EntityUriBuilder path = ProviderTables.modelRegistry.builderFor(com.selratia.base.api.model.Notification.class).appendPath("by_type");
            String name = notificationType.name();
            // Builds the notification model URI with "by_type" and the enum name appended as path
            // segments.
            Uri build = path.appendPath(name).build();
            QueryBuilder queryBuilder = new QueryBuilder(build);
            // Restricts the type query to the ids grouped under this event.
            queryBuilder.whereIn("notification_local_id", indexBy.get(event));
            CursorWrapper wrapper = queryBuilder.execute(this.resolver);
            MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
            Class modelClass = NotificationModels.modelClassOf(notificationType);
            Iterable models;
            try {
                ArrayList rows = new ArrayList<>();
                for (int i = 0; wrapper.moveToPosition(i); i++) {
                    rows.add(microOrm.fromCursor(wrapper, modelClass));
                }
                models = FluentIterable.from(rows);
            } finally {
                wrapper.close();
            }
            for (BaseNotification model : (Iterable<BaseNotification>) models) {
                // Inactive models and models not shown in the center stay out of the map, so they
                // are dropped below.
                if (model.isActive() && model.isShownInCenter()) {
                    // Keyed by notificationLocalId, which must equal the _id from the first query
                    // for the lookup below to find it.
                    notificationsById.put(model.notificationLocalId, model);
                }
            }
        }
        ArrayList loadedNotifications = new ArrayList<>();
        // LinkedListMultimap.values() yields ids in insertion order, which restores the
        // newest-first order across all types. A single model with seen false makes hasUnseen
        // true.
        for (Long id : (Collection<Long>) indexBy.values()) {
            BaseNotification notification = (BaseNotification) notificationsById.get(id);
            if (notification != null) {
                loadedNotifications.add(notification);
                if (!notification.seen) {
                    hasUnseen = true;
                }
            }
        }
        // Keeps only the loaded items that are TaskNotification instances; the permission query is
        // skipped when there are none.
        List tasks = FluentIterable.from(loadedNotifications).filter(TaskNotification.class).toList();
        if (!tasks.isEmpty()) {
            Uri permissionsUriFor = PermissionsUris.permissionsUriFor(ProviderContract.TaskContract.CONTENT_URI);
            QueryBuilder permissionsQuery = new QueryBuilder(permissionsUriFor);
            // Restricts the permissions query to the values that the transform takes from each
            // task.
            permissionsQuery.whereIn("_id", FluentIterable.from(tasks).transform(new EngageValueFunction(11)).toList());
            Cursor cursor = (Cursor) permissionsQuery.execute(this.resolver);
            try {
                for (TaskNotification taskNotification : (List<TaskNotification>) tasks) {
                    // Sets reminderSent from whether the permissions cursor grants UPDATE for the
                    // task's id.
                    taskNotification.reminderSent = PermissionsCursor.checkById(cursor, taskNotification.id, PermissionAction.UPDATE);
                }
            } finally {
                cursor.close();
            }
        }
        NotificationStateStore notificationStateStore = this.preferences;
        boolean hasAny = !loadedNotifications.isEmpty();
        // Holding the store's lock keeps the preference write and listener calls from interleaving
        // with other code locked on the same store.
        synchronized (notificationStateStore) {
            // hasAny is true when at least one notification was loaded; apply writes the
            // preferences asynchronously.
            notificationStateStore.preferences.edit().putBoolean("pref_has_any_unseen", hasUnseen).putBoolean("pref_has_any", hasAny).apply();
            // The returned state is not used here.
            notificationStateStore.getNotificationState();
            for (NotificationStateStore.StateListener listener : (HashSet<NotificationStateStore.StateListener>) notificationStateStore.listeners) {
                listener.onChanged();
            }
        }
        return loadedNotifications;
    }
}
