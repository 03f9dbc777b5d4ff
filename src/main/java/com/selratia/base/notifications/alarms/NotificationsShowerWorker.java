/*
 * Background job that brings stored notification state up to date in three stages. A first batch
 * marks dismissed unseen notifications seen and moves seen ones still New or Shown to Old. It then
 * loads every reassignment permission error, keeps those whose task or appointment row exists,
 * splits each type into errors on rows flagged deleted and the rest, lets the notifier handle each
 * pair, and stores the combined flags for listeners. Last, the ids each notification source
 * reports are moved from New to Shown. Any throwable ends the run by being rethrown.
 */
package com.selratia.base.notifications.alarms;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.session.TaskTracker;

import com.selratia.base.notifications.ContentResolverHolder;
import com.selratia.base.notifications.system.AppointmentErrorHandler;
import com.selratia.base.notifications.system.NotificationSource;
import com.selratia.base.notifications.system.ReassignmentNotifier;
import com.selratia.base.notifications.system.TaskErrorHandler;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.work.BaseWorker;
import com.google.common.collect.Lists;

import contentops.BatchOperations2;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import app.error.AppUtils;

import cursors.ColumnReader;
import cursors.SafeCursor;

import notifications.NotificationStateStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.EmptyList;

import org.chalup.microorm.MicroOrm;

import app.alarms.SystemNotificationsShower;

import app.onboarding.MultiCallback;

import sync.reassignment.RelatedEntityType;

import app.analytics.GatheringReporter;

public final class NotificationsShowerWorker extends BaseWorker {

    /**
     * Supplies the content resolvers, the notifier and the notification sources used in every
     * stage.
     */
    public final SystemNotificationsShower notificationsShower;

    public NotificationsShowerWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, SystemNotificationsShower notificationsShower) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(notificationsShower, "notificationsShower");
        this.notificationsShower = notificationsShower;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        try {
            SystemNotificationsShower shower = this.notificationsShower;
            ContentResolverHolder resolverHolder = shower.notificationsManager;
            // Both status updates go into this one batch, applied in a single call below.
            BatchOperations2 batch = new BatchOperations2();
            Uri notificationsUri = ProviderContract.NotificationsTable.CONTENT_URI;

            // dismissed notifications count as seen
            ContentUpdate markDismissedAsSeen = new ContentUpdate(UriQueryUtils.withDefaults(notificationsUri));
            SelectionBuilder dismissedSelection = markDismissedAsSeen.selection;
            dismissedSelection.append("dismissed=1", new Object[0]);
            dismissedSelection.append("seen=0");
            // This helper takes the value before the key, so this sets seen to 1.
            ContentValuesHelper.put(markDismissedAsSeen.values, Integer.valueOf(1), "seen");
            // Appended ahead of the next update, so when the batch runs in order a notification
            // marked seen here is also moved to Old in the same apply.
            batch.append(markDismissedAsSeen);

            // seen notifications are no longer shown
            ContentUpdate markSeenAsOld = new ContentUpdate(UriQueryUtils.appendParameter(notificationsUri, "dont_sync", "true"));
            markSeenAsOld.selection.append("seen=1", new Object[0]);
            // Rows already Old are left alone.
            markSeenAsOld.whereIn("show_as_notification", Lists.newArrayList(new Integer[]{ProviderContract.NotificationShowState.New.getValue(), ProviderContract.NotificationShowState.Shown.getValue()}));
            ContentValuesHelper.put(markSeenAsOld.values, ProviderContract.NotificationShowState.Old.getValue(), "show_as_notification");
            batch.append(markSeenAsOld);
            try {
                // Applied before errors are read; provider failures are wrapped in an unchecked
                // exception, which the outer catch rethrows.
                batch.applyBatch(resolverHolder.resolver);
            } catch (RemoteException | OperationApplicationException e) {
                throw new RuntimeException("ApplyBatch related error", e);
            }

            ReassignmentNotifier notifier = shower.systemNotifier;
            ReassignmentNotifier.NameLookup dataAccess = notifier.lookup;
            // Left empty, so the query reads every row of the reassignment errors table.
            SelectionBuilder errorsSelection = new SelectionBuilder();
            ProjectionBuilder errorsProjection = new ProjectionBuilder();
            MicroOrm microOrm = dataAccess.entityMapper;
            String[] errorColumns = microOrm.getProjection(ReassignmentPermissionError.class);
            // The projection comes from the mapper for the error class, so the cursor holds the
            // columns the mapper needs to build each error.
            Collections.addAll(errorsProjection.columns, Arrays.copyOf(errorColumns, errorColumns.length));
            ContentResolver contentResolver = dataAccess.resolver;
            SafeCursor errorsCursor;
            try {
                // lets a RemoteException of the query be caught below
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new ResolverQuery(1, contentResolver).query(ProviderContract.ReassignmentErrors.CONTENT_URI, errorsProjection.build(), errorsSelection.getSelection(), errorsSelection.getSelectionArgs(), null);
                errorsCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Each cursor row is turned into a ReassignmentPermissionError by the same mapper that
            // supplied the projection.
            Iterable allErrors = AppUtils.toList(errorsCursor, new MultiCallback(microOrm, ReassignmentPermissionError.class));
            // Insertion order keeps types in the order they first appear, so the existence queries
            // below run in that order.
            LinkedHashMap<RelatedEntityType, List<ReassignmentPermissionError>> errorsByType = new LinkedHashMap<>();
            for (Object item : allErrors) {
                ReassignmentPermissionError error = (ReassignmentPermissionError) item;
                // Errors are bucketed by related entity type so each type's table is queried once.
                RelatedEntityType type = error.getRelatedEntityType();
                List<ReassignmentPermissionError> group = errorsByType.get(type);
                if (group == null) {
                    group = new ArrayList<>();
                    errorsByType.put(type, group);
                }
                group.add(error);
            }

            // keep only errors whose entity still exists
            ArrayList<ReassignmentPermissionError> existingErrors = new ArrayList<>();
            for (Map.Entry<RelatedEntityType, List<ReassignmentPermissionError>> entry : errorsByType.entrySet()) {
                RelatedEntityType type = entry.getKey();
                List<ReassignmentPermissionError> typeErrors = entry.getValue();
                Uri entityUri;
                // Only TASK and APPOINTMENT map to a table; any other type throws and fails the
                // whole run. Tasks are checked against ALL_CONTENT_URI here but against
                // CONTENT_URI in the deleted lookup further down.
                switch (type) {
                    case TASK:
                        entityUri = ProviderContract.Tasks.ALL_CONTENT_URI;
                        break;
                    case APPOINTMENT:
                        entityUri = ProviderContract.Appointments.CONTENT_URI;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                QueryBuilder existingQuery = new QueryBuilder(entityUri);
                existingQuery.projection("_id");
                // collectionSizeOrDefault presizes with the list's size, falling back to 10 only
                // for a non-collection.
                ArrayList<Long> typeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeErrors, 10));
                for (ReassignmentPermissionError error : typeErrors) {
                    typeIds.add(Long.valueOf(error.getLocalId()));
                }
                // One query per type, limited to the ids of that type's errors; the returned ids
                // form the set of existing rows.
                existingQuery.whereIn("_id", typeIds);
                // Rows flagged deleted still count, so errors pointing at them reach the deleted
                // split below.
                Set existingIds = AppUtils.mapToSet(existingQuery.perform(contentResolver), new ColumnReader("_id", 2));
                ArrayList<ReassignmentPermissionError> typeExistingErrors = new ArrayList<>();
                for (ReassignmentPermissionError error : typeErrors) {
                    // Compares by local id; errors whose entity is missing are left out.
                    if (existingIds.contains(error.getLocalId())) {
                        typeExistingErrors.add(error);
                    }
                }
                // Example: errors on tasks 3 and 9 where only task 3 exists leave one task error
                // in existingErrors.
                CollectionsKt.addAll(existingErrors, typeExistingErrors);
            }
            // Regrouped because existingErrors is one flat list across types.
            LinkedHashMap<RelatedEntityType, List<ReassignmentPermissionError>> existingByType = new LinkedHashMap<>();
            for (ReassignmentPermissionError error : existingErrors) {
                RelatedEntityType type = error.getRelatedEntityType();
                List<ReassignmentPermissionError> group = existingByType.get(type);
                if (group == null) {
                    group = new ArrayList<>();
                    existingByType.put(type, group);
                }
                group.add(error);
            }
            List<ReassignmentPermissionError> appointmentErrors = existingByType.get(RelatedEntityType.APPOINTMENT);
            List emptyList = EmptyList.INSTANCE;
            // A type with no surviving errors gets an empty list, so the loops and queries below
            // still run, with empty id lists.
            if (appointmentErrors == null) {
                appointmentErrors = emptyList;
            }
            List<ReassignmentPermissionError> taskErrors = existingByType.get(RelatedEntityType.TASK);
            if (taskErrors == null) {
                taskErrors = emptyList;
            }

            ArrayList<Long> appointmentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appointmentErrors, 10));
            for (ReassignmentPermissionError error : appointmentErrors) {
                appointmentIds.add(Long.valueOf(error.getLocalId()));
            }
            ReassignmentNotifier.NameLookup queries = notifier.lookup;
            QueryBuilder deletedAppointmentsQuery = new QueryBuilder(ProviderContract.Appointments.CONTENT_URI);
            deletedAppointmentsQuery.projection("_id");
            deletedAppointmentsQuery.whereIn("_id", appointmentIds);
            Integer[] appointmentDeleted = {1};
            // Looks for ids flagged deleted; their errors go to the deleted list.
            deletedAppointmentsQuery.selection.append("deleted_flag=?", appointmentDeleted);
            // Deleted appointment ids come back as a set for the membership checks in the split
            // below.
            Set deletedAppointmentIds = AppUtils.mapToSet(deletedAppointmentsQuery.perform(queries.resolver), new ColumnReader("_id", 2));

            ArrayList<Long> taskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(taskErrors, 10));
            for (ReassignmentPermissionError error : taskErrors) {
                taskIds.add(Long.valueOf(error.getLocalId()));
            }
            // Same lookup for tasks, against the Tasks CONTENT_URI table and with the same deleted
            // flag value of 1.
            QueryBuilder deletedTasksQuery = new QueryBuilder(ProviderContract.Tasks.CONTENT_URI);
            deletedTasksQuery.projection("_id");
            deletedTasksQuery.whereIn("_id", taskIds);
            Integer[] taskDeleted = {1};
            deletedTasksQuery.selection.append("deleted_flag=?", taskDeleted);
            Set deletedTaskIds = AppUtils.mapToSet(deletedTasksQuery.perform(queries.resolver), new ColumnReader("_id", 2));

            ArrayList<ReassignmentPermissionError> deletedAppointmentErrors = new ArrayList<>();
            ArrayList<ReassignmentPermissionError> otherAppointmentErrors = new ArrayList<>();
            // Each error goes to exactly one list: for appointment errors on ids 4 and 7 with only
            // 7 flagged deleted, 7 goes to the deleted list and 4 to the other.
            for (ReassignmentPermissionError error : appointmentErrors) {
                if (deletedAppointmentIds.contains(error.getLocalId())) {
                    deletedAppointmentErrors.add(error);
                    continue;
                }
                otherAppointmentErrors.add(error);
            }
            ArrayList<ReassignmentPermissionError> deletedTaskErrors = new ArrayList<>();
            ArrayList<ReassignmentPermissionError> otherTaskErrors = new ArrayList<>();
            // Task errors split the same way, by their own deleted-id set.
            for (ReassignmentPermissionError error : taskErrors) {
                if (deletedTaskIds.contains(error.getLocalId())) {
                    deletedTaskErrors.add(error);
                    continue;
                }
                otherTaskErrors.add(error);
            }
            // Each type gets its own handler bound to the same notifier; each call returns the
            // unseen and any flags for that type.
            NotificationStateStore.NotificationState appointmentsResult = notifier.handleReassignmentErrors(deletedAppointmentErrors, otherAppointmentErrors, new AppointmentErrorHandler(notifier));
            NotificationStateStore.NotificationState tasksResult = notifier.handleReassignmentErrors(deletedTaskErrors, otherTaskErrors, new TaskErrorHandler(notifier));
            NotificationStateStore state = notifier.unreadCache;
            // Flags are ORed across types: unseen appointment errors and no task errors still
            // store true for hasUnseen.
            boolean hasUnseen = appointmentsResult.hasUnseen || tasksResult.hasUnseen;
            boolean hasAny = appointmentsResult.hasAny || tasksResult.hasAny;
            // Both flags are written in one edit under the store's lock, and listeners are then
            // called while that lock is still held.
            synchronized (state) {
                state.preferences.edit().putBoolean("pref_has_any_unseen_error_notifications", hasUnseen)
                        .putBoolean("pref_has_any_error_notifications", hasAny).apply();
                state.getNotificationState();
                // Listeners are held in a HashSet, so their call order is not fixed.
                for (NotificationStateStore.StateListener listener : (HashSet<NotificationStateStore.StateListener>) state.listeners) {
                    listener.onChanged();
                }
            }

            // new notifications of every source are marked as shown
            Iterable<NotificationSource> sources = (Iterable) shower.notificationShowers;
            ArrayList<Set> idSets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
            for (NotificationSource source : sources) {
                // One id set per source, in the order the sources iterate.
                idSets.add(source.getNotifiedIds());
            }
            ArrayList<ContentOperation> markShown = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(idSets, 10));
            for (Set ids : idSets) {
                // Each update is limited to one source's ids and to rows still New, so rows
                // already Shown or Old keep their state.
                ContentUpdate update = new ContentUpdate(UriQueryUtils.withDefaults(ProviderContract.NotificationsTable.CONTENT_URI));
                update.whereIn("_id", ids);
                Integer[] newState = {ProviderContract.NotificationShowState.New.getValue()};
                update.selection.append("show_as_notification=?", newState);
                ContentValuesHelper.put(update.values, ProviderContract.NotificationShowState.Shown.getValue(), "show_as_notification");
                markShown.add(update);
            }
            // markShown holds one update per source, so it is empty only when there are no
            // sources, and then no batch is applied.
            if (!markShown.isEmpty()) {
                new BatchOperations2().appendAll(markShown).applyBatch(shower.contentResolver);
            }
            // Success is returned only after every stage finished without throwing.
            return new ListenableWorker.Result.Success();
        } catch (Throwable throwable) {
            // the batch may throw checked exceptions that are not declared here
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged; the generic cast is erased, so checked exceptions pass
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
