/*
 * Applies the notification changes queued in PendingNotificationChangesStore as one content batch.
 * performWork takes a copy of the queued changes under the store's lock and empties the queue,
 * then maps each change to an update or delete. Changes on the notifications table carry their own
 * values, and the other kinds become related-entity updates or deletes built by
 * NotificationStateQueries. After the batch is applied through the resolver, it asks
 * NotificationShowerTrigger to show notifications again.
 */
package com.selratia.base.notifications.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import contentops.BatchOperations2;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import query.SelectionBuilder;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.EventBuilder;
import app.analytics.GatheringReporter;
import app.session.TaskTracker;
import app.alarms.NotificationShowerTrigger;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.work.BaseWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import sync.reassignment.RelatedEntityType;

import notificationstate.PendingNotificationChangesStore;

import uris.FuxListener;

public final class NotificationStateWorker extends BaseWorker {

    public final PendingNotificationChangesStore pendingNotificationChangesStore;
    public final NotificationStateQueries changesProcessor;
    public final NotificationShowerTrigger notificationShowerTrigger;

    public NotificationStateWorker(
            Context context,
            WorkerParameters workerParams,
            TaskTracker backgroundTaskManager,
            GatheringReporter interactions,
            PendingNotificationChangesStore pendingNotificationChangesStore,
            NotificationStateQueries changesProcessor,
            NotificationShowerTrigger notificationShowerTrigger) {
        super(context, workerParams, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(pendingNotificationChangesStore, "pendingNotificationChangesStore");
        Intrinsics.checkNotNullParameter(changesProcessor, "changesProcessor");
        Intrinsics.checkNotNullParameter(notificationShowerTrigger, "notificationShowerTrigger");
        this.pendingNotificationChangesStore = pendingNotificationChangesStore;
        this.changesProcessor = changesProcessor;
        this.notificationShowerTrigger = notificationShowerTrigger;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        try {
            PendingNotificationChangesStore store = this.pendingNotificationChangesStore;
            List changes;
            // Copy and clear happen under the store's own lock, so a change added meanwhile lands
            // either in this run or in the queue for a later one; if anything below throws, the
            // cleared changes are not put back.
            synchronized (store) {
                changes = CollectionsKt.toList(store.changes);
                store.changes.clear();
            }
            NotificationStateQueries changesProcessor = this.changesProcessor;
            Iterable iterable = (Iterable) changes;
            ArrayList operations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PendingNotificationChange change : (Iterable<PendingNotificationChange>) iterable) {
                ContentOperation operation;
                if (change instanceof PendingNotificationChange.BasePendingNotificationChange) {
                    PendingNotificationChange.BasePendingNotificationChange baseChange =
                            (PendingNotificationChange.BasePendingNotificationChange) change;
                    List<Long> ids = baseChange.affectedIds;
                    Uri uri = ProviderContract.NotificationsTable.CONTENT_URI;
                    ContentValues values = baseChange.contentValues;
                    Boolean modifiedFlag = values.getAsBoolean("modified_flag");
                    // Only an explicit false in modified_flag passes the URI through
                    // FuxListener.withFlags; a missing flag or true keeps the plain notifications
                    // URI.
                    if (modifiedFlag != null && !modifiedFlag) {
                        Intrinsics.checkNotNull(uri);
                        uri = FuxListener.withFlags(uri);
                    }
                    // An analytics event with the change's label is sent only when no interaction
                    // id came with it and a label is present.
                    if (baseChange.interactionId == null) {
                        String interactionLabel = baseChange.interactionLabel;
                        if (interactionLabel != null) {
                            EventBuilder event = changesProcessor.interactions.createReportBuilder(GatheringContext.InteractionType.UI);
                            event.setLabel(interactionLabel);
                            event.sendEvent();
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(uri, "also(...)");
                    Boolean seenValue = values.getAsBoolean("seen");
                    boolean seen = seenValue == null ? false : seenValue.booleanValue();
                    Boolean dismissedValue = values.getAsBoolean("dismissed");
                    boolean dismissed = dismissedValue == null ? false : dismissedValue.booleanValue();
                    ContentUpdate update = new ContentUpdate(uri);
                    operation = update;
                    update.values.putAll(values);
                    // The update copies every value of the change and applies it to the rows whose
                    // _id is in the change's id list.
                    update.whereIn("_id", (Collection) ids);
                    SelectionBuilder selection = update.selection;
                    // Dismissal takes precedence: with dismissed true, only rows not yet dismissed
                    // are updated; otherwise seen true limits it to unseen rows. Example: values
                    // from markAsSeen give seen true and dismissed false, so the filter is seen =
                    // 0. With neither flag set, the id filter alone applies.
                    if (dismissed) {
                        selection.where("dismissed =?", new Integer[]{0});
                    } else if (seen) {
                        selection.where("seen =?", new Integer[]{0});
                    }
                } else if (change instanceof PendingNotificationChange.ShownChange) {
                    // Shown and updated changes target TASK rows, seen and deleted changes target
                    // APPOINTMENT rows; the updated and deleted kinds delete the matching
                    // related-entity rows.
                    operation = NotificationStateQueries.createSeenUpdate(((PendingNotificationChange.ShownChange) change).affectedIds, RelatedEntityType.TASK);
                } else if (change instanceof PendingNotificationChange.UpdatedChange) {
                    operation = NotificationStateQueries.createInteractionQuery(((PendingNotificationChange.UpdatedChange) change).affectedIds, RelatedEntityType.TASK);
                } else if (change instanceof PendingNotificationChange.SeenChange) {
                    operation = NotificationStateQueries.createSeenUpdate(((PendingNotificationChange.SeenChange) change).affectedIds, RelatedEntityType.APPOINTMENT);
                } else {
                    if (!(change instanceof PendingNotificationChange.DeletedChange)) {
                        // Any other subtype of PendingNotificationChange stops the whole run,
                        // because no operation can be built for it.
                        throw new NoWhenBranchMatchedException();
                    }
                    operation = NotificationStateQueries.createInteractionQuery(((PendingNotificationChange.DeletedChange) change).affectedIds, RelatedEntityType.APPOINTMENT);
                }
                operations.add(operation);
            }
            // All operations go through the resolver in one BatchOperations2 call, and only after
            // it returns is the notification display requested.
            new BatchOperations2().addAll(operations).apply(changesProcessor.contentResolver);
            notificationShowerTrigger.requestShow();

            return new ListenableWorker.Result.Success();
        } catch (Throwable thrown) {
            // Failures leave performWork as exceptions rather than as a failure result.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
