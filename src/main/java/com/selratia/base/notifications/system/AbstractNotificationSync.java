/*
 * Keeps the system notification tray in step with stored notifications of one NotificationType. A
 * subclass supplies the entity class and the type, and implements showNotification and
 * cancelNotification. getNotifiedIds loads the matching rows, lets onItemsLoaded adjust them,
 * shows each one, and cancels any it showed on the previous call that are no longer loaded. The
 * notifiedIds field carries the shown ids from one call to the next, so the cancel step relies on
 * it being replaced at the end of every call. A preference switch turns the whole tray off and
 * cancels everything tracked.
 */
package com.selratia.base.notifications.system;

import android.content.Context;
import android.database.CursorWrapper;
import android.net.Uri;

import app.analytics.GatheringReporter;
import com.selratia.base.api.model.Notification;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.notifications.SyncTracer;
import provider.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;
import app.analytics.events.NotificationShownEvent;
import org.chalup.microorm.MicroOrm;
import app.filtering.loaders.DispatchPredicate;
import query.QueryBuilder;
import com.selratia.base.provider.ProviderTables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractNotificationSync<T extends notifications.model.BaseNotification> implements NotificationSource {

    public final Context context;
    public final Class<T> entityClass;
    public final NotificationType type;
    public final SyncTracer preferences;
    public final GatheringReporter eventBus;
    /**
     * Local ids shown by the previous getNotifiedIds call; they are replaced as a whole at the end
     * of each call and compared against the next load to find notifications to cancel.
     */
    public final HashSet<Long> notifiedIds = new HashSet<>();

    public AbstractNotificationSync(Context context, Class<T> entityClass, NotificationType type,
                             SyncTracer notificationSyncPreferences, GatheringReporter eventBus) {
        this.context = context;
        this.entityClass = entityClass;
        this.type = type;
        this.preferences = notificationSyncPreferences;
        this.eventBus = eventBus;
    }

    @Override
    public final Set<Long> getNotifiedIds() {
        // Defaults to true, so a missing preference keeps notifications on; when it is false, the
        // else branch cancels every tracked id and returns an empty set.
        boolean notificationShouldBeVisible = preferences.preferences.getBoolean("preset_notification_center_alerts_enabled", true);
        if (notificationShouldBeVisible) {
            Uri notificationsUri = ProviderContract.NotificationsTable.CONTENT_URI;
            ModelRegistry.EntityUriBuilder byTypePath = ProviderTables.modelRegistry.builderFor(Notification.class).appendPath("by_type");
            String typeName = type.name();
            Uri uri = byTypePath.appendPath(typeName).build();
            QueryBuilder queryBuilder = new QueryBuilder(uri);
            // Only rows whose show_as_notification state is New or Shown are loaded, so a
            // notification moved to any other state drops out of the result and is cancelled
            // further down.
            queryBuilder.whereIn("show_as_notification",
                    Lists.newArrayList(new Integer[]{ProviderContract.NotificationState.New.getValue(),
                    ProviderContract.NotificationState.Shown.getValue()}));
            // Newest first, so the sound rule below favours the most recent New notification.
            queryBuilder.orderBy = "happened_at DESC";
            CursorWrapper safeCursor = queryBuilder.query(context);
            MicroOrm mapper = com.selratia.base.util.ModelRegistry.adapters;
            FluentIterable loaded;
            try {
                ArrayList list = new ArrayList<>();
                // moveToPosition returns false past the last row, which ends the loop; an empty
                // cursor gives an empty list.
                for (int position = 0; safeCursor.moveToPosition(position); position++) {
                    list.add(mapper.fromCursor(safeCursor, entityClass));
                }
                loaded = FluentIterable.from(list);
            } finally {
                safeCursor.close();
            }
            ImmutableList<T> itemsLoaded = loaded.filter(new DispatchPredicate(6, this)).toList();
            // Runs before any showNotification call, so a subclass can fill in per-item fields
            // that the show step reads.
            onItemsLoaded(itemsLoaded);
            Set<Long> notifiedIdSet = new HashSet<>();
            int count = 0;
            for (T notification : itemsLoaded) {
                // count stays 0 until a sound is made, so the first New item in newest-first order
                // gets sound even when Shown items come before it: for [Shown, New, New] only the
                // second item sounds.
                final boolean isNew = count == 0 && notification.matchesType(ProviderContract.NotificationState.New);
                boolean makeSound = count == 0 && (isNew);

                showNotification(notification, makeSound);
                long notificationId = notification.notificationLocalId;

                // An analytics event is sent for every New item, not only for the one that makes a
                // sound.
                if (notification.matchesType(ProviderContract.NotificationState.New)) {
                    eventBus.report(new NotificationShownEvent(notification));
                }
                notifiedIdSet.add(notificationId);
                // only the first new notification is shown with sound
                if (makeSound) {
                    count++;
                }
            }
            // Ids shown last time but absent now are cancelled; ids present in both loads are
            // simply shown again.
            for (Long notifiedId : notifiedIds) {
                if (!notifiedIdSet.contains(notifiedId)) {
                    cancelNotification(notifiedId);
                }
            }
            notifiedIds.clear();
            notifiedIds.addAll(notifiedIdSet);
            // The returned set is a separate object from notifiedIds, with the same contents.
            return notifiedIdSet;
        } else {
            for (Long notifiedId : notifiedIds) {
                cancelNotification(notifiedId);
            }
            notifiedIds.clear();
            return (Set<Long>) (Set) ImmutableSet.of();
        }
    }

    /**
     * Default hook that does nothing; it receives the filtered list before anything is displayed.
     */
    public void onItemsLoaded(ImmutableList items) {
    }

    public abstract void showNotification(T notification, boolean makeSound);

    public abstract void cancelNotification(long notificationLocalId);

}
