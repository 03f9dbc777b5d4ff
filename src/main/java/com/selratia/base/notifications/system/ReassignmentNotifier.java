/*
 * Turns reassignment permission errors into system notifications. handleReassignmentErrors groups
 * errors by EntityState, cancels notifications for seen, invalid and non-user errors, and posts
 * one notification for each new task or appointment error whose names can be found through the
 * content resolver. NameLookup holds the ContentResolver and MicroOrm used by the queries, and the
 * ReassignmentErrorKey field supplies the Context and notification manager. Each notification is
 * tagged with ReassignmentErrorKey.keyOf(error) and id 1404, and a later call cancels it by that
 * same pair. INVALID errors are finally handed to a caller-supplied callback, and the method
 * reports whether new or seen errors remain.
 */
package com.selratia.base.notifications.system;

import cursors.SortOrder;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.permission2.PermissionErrorResource;
import app.permission2.ResourceListParser;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.actions.NotificationStateReceiver;
import com.selratia.base.notifications.actions.PendingNotificationChange;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;
import com.selratia.base.ui.tasks.TaskReassignmentError;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import notifications.NotificationStateStore;
import provider.uris.CurrentUserTable;
import animation.listeners.MiscUtils;
import mapping.CursorMapper;
import app.notifications6.SoundMode;
import sync.reassignment.EntityState;
import sync.reassignment.RelatedEntityType;

public final class ReassignmentNotifier {
    /**
     * Holds the ContentResolver behind every query here and the MicroOrm that maps lead rows.
     */
    public final NameLookup lookup;
    /**
     * Supplies the Context used for strings and intents, and the notificationManager that posts
     * and cancels notifications.
     */
    public final ReassignmentErrorKey notifications;
    public final NotificationStateStore unreadCache;
    /**
     * Parses an error's resources into PermissionErrorResource entries; a task error is shown only
     * when exactly one comes back.
     */
    public final ResourceListParser taskableResolver;

    public ReassignmentNotifier(NameLookup lookup, ReassignmentErrorKey notifications, NotificationStateStore unreadCache, ResourceListParser taskableResolver) {
        // Only unreadCache is null-checked; the other three arguments are stored as given.
        Intrinsics.checkNotNullParameter(unreadCache, "unreadCache");
        this.lookup = lookup;
        this.notifications = notifications;
        this.unreadCache = unreadCache;
        this.taskableResolver = taskableResolver;
    }

    /**
     * Holds the local id and display name of the lead, contact or deal a task is related to; the
     * name goes into the notification subtitle.
     */
    public static final class TaskableInfo {
        public final long localId;
        public final String name;

        public TaskableInfo(long j, String name) {
            this.localId = j;
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TaskableInfo)) {
                return false;
            }
            TaskableInfo taskableInfo = (TaskableInfo) obj;
            return this.localId == taskableInfo.localId && Intrinsics.areEqual(this.name, taskableInfo.name);
        }

        @Override
        public final int hashCode() {
            // For localId 2 and a name whose hash is h, the result is 2 * 31 + h = 62 + h.
            int i = Long.hashCode(this.localId) * 31;
            return this.name.hashCode() + i;
        }

        @Override
        public final String toString() {
            return "TaskableInfo(localId=" + this.localId + ", name=" + this.name + ')';
        }
    }

    public static final class LeadData {
        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;
        @org.chalup.microorm.annotations.Column("first_name")
        private final String firstName;
        @org.chalup.microorm.annotations.Column("last_name")
        private final String lastName;
        @org.chalup.microorm.annotations.Column("company_name")
        private final String companyName;

        public LeadData(long leadLocalId, String leadFirstName, String leadLastName, String leadCompanyName) {
            this.localId = leadLocalId;
            this.firstName = leadFirstName;
            this.lastName = leadLastName;
            this.companyName = leadCompanyName;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final long getLocalId() {
            return this.localId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof LeadData)) {
                    return false;
                }
                if (this.localId != ((LeadData) obj).localId || !Intrinsics.areEqual(this.firstName, ((LeadData) obj).firstName) || !Intrinsics.areEqual(this.lastName, ((LeadData) obj).lastName) || !Intrinsics.areEqual(this.companyName, ((LeadData) obj).companyName)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses a 31-multiplier chain with null fields counted as 0. For example, localId 1
            // with all names null gives ((1*31 + 0)*31 + 0)*31 + 0 = 29791.
            int seedHash = Long.hashCode(this.localId) * 31;
            int firstNameHash = (seedHash + (this.firstName == null ? 0 : this.firstName.hashCode())) * 31;
            int lastNameHash = (firstNameHash + (this.lastName == null ? 0 : this.lastName.hashCode())) * 31;
            return lastNameHash + (this.companyName != null ? this.companyName.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "LeadData(localId=" + this.localId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", companyName=" + this.companyName + ')';
        }
    }

    /**
     * Bundles the resolver and MicroOrm so the queries here and the dismissers share one access
     * point.
     */
    public static final class NameLookup {
        public final org.chalup.microorm.MicroOrm entityMapper;
        public final ContentResolver resolver;

        public NameLookup(ContentResolver contentResolver, org.chalup.microorm.MicroOrm microOrm) {
            this.entityMapper = microOrm;
            this.resolver = contentResolver;
        }

        /**
         * Selects only the name column of CurrentUserTable where id equals j and returns the first
         * row's value, with null as the default. Callers treat null as a reason to skip the
         * notification.
         */
        public final String findUserName(long j) {
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            Collections.addAll(projectionBuilder.columns, "name");
            selectionBuilder.where("id=?", new Long[]{j});
            ContentResolver contentResolver = this.resolver;
            cursors.SafeCursor userCursor;
            try {
                userCursor = new cursors.SafeCursor(new ResolverQuery(1, contentResolver).query(CurrentUserTable.CONTENT_URI, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
            } catch (RemoteException e) {
                // A RemoteException is rethrown unchecked, so a failed query aborts the whole call
                // instead of yielding null; every query below follows the same pattern.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            return userCursor.firstOrDefault(new SortOrder("name", 0), null);
        }
    }

    /**
     * Only cancels the notifications of reassignmentErrorsNonUser, acts on reassignmentErrors by
     * state, and passes the INVALID ones to onUnhandled. Returns a NotificationState built from
     * whether NEW errors exist, and whether NEW or SEEN errors exist.
     */
    public final NotificationStateStore.NotificationState handleReassignmentErrors(ArrayList<ReassignmentPermissionError> reassignmentErrorsNonUser, ArrayList<ReassignmentPermissionError> reassignmentErrors, Function1 onUnhandled) {
        // Group the errors by their notification state.
        Map linkedHashMap = new LinkedHashMap();
        for (ReassignmentPermissionError reassignmentError : reassignmentErrors) {
            EntityState entityState = reassignmentError.getState();
            Object stateErrors = linkedHashMap.get(entityState);
            if (stateErrors == null) {
                stateErrors = new ArrayList();
                linkedHashMap.put(entityState, stateErrors);
            }
            ((List) stateErrors).add(reassignmentError);
        }
        // States missing from the map fall back to one shared empty list, so the loops and isEmpty
        // checks below need no null handling.
        List emptyList = EmptyList.INSTANCE;
        List seenErrors = (List) linkedHashMap.get(EntityState.SEEN);
        if (seenErrors == null) {
            seenErrors = emptyList;
        }
        List newErrors = (List) linkedHashMap.get(EntityState.NEW);
        if (newErrors == null) {
            newErrors = emptyList;
        }
        List invalidErrors = (List) linkedHashMap.get(EntityState.INVALID);
        if (invalidErrors == null) {
            invalidErrors = emptyList;
        }
        // Seen, invalid and non-user errors get their notification cancelled.
        for (Object next : CollectionsKt.plus(CollectionsKt.plus((Collection) seenErrors, (Iterable) invalidErrors), reassignmentErrorsNonUser)) {
            ReassignmentPermissionError error = (ReassignmentPermissionError) next;
            Intrinsics.checkNotNullParameter(error, "error");
            // This is the same tag and id pair used by notify below, so it removes exactly the
            // notification posted for that error; cancelling one that is not shown does nothing.
            this.notifications.notificationManager.cancel(ReassignmentErrorKey.keyOf(error), 1404);
        }
        // Each NEW error either produces one notification or is skipped silently when any lookup
        // comes back empty; nothing records the skip.
        for (ReassignmentPermissionError error : (List<ReassignmentPermissionError>) newErrors) {
            RelatedEntityType relatedEntityType = error.getRelatedEntityType();
            Context context = this.notifications.context;
            ContentResolver contentResolver = this.lookup.resolver;
            // Ordinal 0 is handled as a task error (queried through TaskContract) and ordinal 1 as
            // an appointment error; any other related type posts nothing.
            switch (relatedEntityType.ordinal()) {
                case 0: {
                    List<PermissionErrorResource> taskables = this.taskableResolver.parse(error.getResources());
                    // Zero or several related resources skip the error, since the subtitle can
                    // name only one related record.
                    if (taskables.size() != 1) {
                        break;
                    }
                    PermissionErrorResource taskable = CollectionsKt.first(taskables);
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    Collections.addAll(projectionBuilder.columns, "content");
                    cursors.SafeCursor taskCursor;
                    try {
                        // Reads the task's content by its local id, and an empty result skips the
                        // error because the title is formatted with that content.
                        taskCursor = new cursors.SafeCursor(new ResolverQuery(1, contentResolver).query(ProviderContract.TaskContract.buildUri(error.getLocalId()), projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    String content = taskCursor.firstOrDefault(new SortOrder("content", 0), null);
                    if (content == null) {
                        break;
                    }
                    // The owner name goes into the subtitle, so an unknown owner id also skips the
                    // error.
                    String name = this.lookup.findUserName(error.getOwnerId());
                    if (name == null) {
                        break;
                    }
                    String taskableType = taskable.getResourceType();
                    long taskableId = taskable.getResourceId();
                    Intrinsics.checkNotNullParameter(taskableType, "taskableType");
                    // The resource type string picks the table: leads go through MicroOrm, and
                    // contacts and deals go through the TaskableInfo mappers. Any other EntityType
                    // throws NoWhenBranchMatchedException, which ends the loop for the remaining
                    // errors too.
                    EntityType entityType = EntityTypeKt.fromPolymorphicType(EntityType.Companion, taskableType);
                    TaskableInfo info2;
                    switch (entityType) {
                        case LEAD: {
                            SelectionBuilder leadSelection = new SelectionBuilder();
                            ProjectionBuilder leadProjection = new ProjectionBuilder();
                            org.chalup.microorm.MicroOrm entityMapper = this.lookup.entityMapper;
                            // The projection comes from LeadData's annotations and is copied into
                            // the builder, so the cursor columns match what readSingle maps.
                            String[] leadColumns = entityMapper.getProjection(LeadData.class);
                            Collections.addAll(leadProjection.columns, Arrays.copyOf(leadColumns, leadColumns.length));
                            leadSelection.where("id=?", new Long[]{taskableId});
                            cursors.SafeCursor leadCursor;
                            try {
                                leadCursor = new cursors.SafeCursor(new ResolverQuery(1, contentResolver).query(ProviderContract.LeadUris.CONTENT_URI, leadProjection.build(), leadSelection.getSelection(), leadSelection.getSelectionArgs(), null));
                            } catch (RemoteException e) {
                                throw new RuntimeException("Unexpected exception: ", e);
                            }
                            // Yields null when no lead has that id, which leaves info2 null and
                            // suppresses the notification.
                            LeadData leadData = CursorMapper.readSingle(entityMapper, LeadData.class, leadCursor, null);
                            if (leadData != null) {
                                long localId = leadData.getLocalId();
                                // Builds the display title from first, last and company names
                                // through MiscUtils.replaceOrFallback; a null result fails the
                                // check below.
                                String title = MiscUtils.replaceOrFallback(leadData.getFirstName(), leadData.getLastName(), leadData.getCompanyName());
                                Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                                info2 = new TaskableInfo(localId, title);
                                break;
                            }
                            info2 = null;
                            break;
                        }
                        case CONTACT: {
                            SelectionBuilder contactSelection = new SelectionBuilder();
                            ProjectionBuilder contactProjection = new ProjectionBuilder();
                            Collections.addAll(contactProjection.columns, "_id", "name");
                            contactSelection.where("id=?", new Long[]{taskableId});
                            cursors.SafeCursor contactCursor;
                            try {
                                contactCursor = new cursors.SafeCursor(new ResolverQuery(1, contentResolver).query(ProviderContract.ContactUris.CONTENT_URI, contactProjection.build(), contactSelection.getSelection(), contactSelection.getSelectionArgs(), null));
                            } catch (RemoteException e) {
                                throw new RuntimeException("Unexpected exception: ", e);
                            }
                            // Contacts and deals select _id and name, exactly the columns their
                            // mappers read, and no matching row yields null.
                            info2 = (TaskableInfo) contactCursor.firstOrDefault(new MultiFunctionAdapter(13, ContactInfoMapper.INSTANCE), null);
                            break;
                        }
                        case DEAL: {
                            SelectionBuilder dealSelection = new SelectionBuilder();
                            ProjectionBuilder dealProjection = new ProjectionBuilder();
                            Collections.addAll(dealProjection.columns, "_id", "name");
                            dealSelection.where("id=?", new Long[]{taskableId});
                            cursors.SafeCursor dealCursor;
                            try {
                                dealCursor = new cursors.SafeCursor(new ResolverQuery(1, contentResolver).query(ProviderContract.DealUris.CONTENT_URI, dealProjection.build(), dealSelection.getSelection(), dealSelection.getSelectionArgs(), null));
                            } catch (RemoteException e) {
                                throw new RuntimeException("Unexpected exception: ", e);
                            }
                            info2 = (TaskableInfo) dealCursor.firstOrDefault(new MultiFunctionAdapter(14, DealInfoMapper.INSTANCE), null);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (info2 != null) {
                        String relatedType = taskable.getResourceType();
                        String relatedName = info2.name;
                        Intrinsics.checkNotNullParameter(relatedType, "taskableType");
                        long ownerId = error.getOwnerId();
                        long localId = error.getLocalId();
                        // Carries the related type, the related record's local id, the task's
                        // local id and the owner id into the editor that a tap opens.
                        TaskReassignmentError taskReassignmentError = new TaskReassignmentError(relatedType, info2.localId, localId, ownerId);
                        // Uses the EDIT action on the task's own URI, so each task gets a distinct
                        // intent even though the activity PendingIntent below always uses request
                        // code 0.
                        Intent intent = new Intent("android.intent.action.EDIT", ProviderContract.TaskContract.buildUri(localId)).putExtra("extra_owner_without_permissions_to_related_object", taskReassignmentError);
                        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                        // The notification is built silent, so the error appears without sound.
                        ChannelNotificationBuilder notificationBuilder = new ChannelNotificationBuilder(context, SoundMode.SILENT);
                        int titleRes;
                        // The title resource depends on whether the failed change was an update or
                        // a create; any other source throws.
                        switch (error.getSource()) {
                            case UPDATE:
                                titleRes = R.string.task_update_error_title;
                                break;
                            case CREATE:
                                titleRes = R.string.task_create_error_title;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        String taskTitle = context.getString(titleRes, content);
                        Intrinsics.checkNotNullExpressionValue(taskTitle, "getString(...)");
                        NotificationCompat.Builder builder = notificationBuilder.builder;
                        builder.setContentTitle(taskTitle);
                        // The subtitle is filled with the owner name and the related record's
                        // name, in that order.
                        String taskSubtitle = context.getString(R.string.task_reassignment_error_subtitle, name, relatedName);
                        Intrinsics.checkNotNullExpressionValue(taskSubtitle, "getString(...)");
                        notificationBuilder.setContentText(taskSubtitle);
                        notificationBuilder.setSmallIcon(R.drawable.ic_error_inverse);
                        notificationBuilder.setAutoCancel();
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
                        // PendingIntent, and FLAG_IMMUTABLE gives the mutability flag that newer
                        // Android versions require.
                        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        // The state change covers only this error's local id, sent to
                        // NotificationStateReceiver as a long array extra.
                        PendingNotificationChange.ShownChange shownChange = new PendingNotificationChange.ShownChange(CollectionsKt.listOf(error.getLocalId()));
                        Intent stateIntent = new Intent(context, NotificationStateReceiver.class).setAction("com.selratia.base.ACTION_CHANGE_REASSIGNMENT_NOTIFICATIONS_STATE").putExtra("extra_affected_ids", CollectionsKt.toLongArray((Collection) shownChange.affectedIds));
                        Intrinsics.checkNotNullExpressionValue(stateIntent, "putExtra(...)");
                        // The request code is the key's hashCode because these state intents share
                        // action and component and differ only in extras, which PendingIntent
                        // matching ignores. With a fixed code, FLAG_UPDATE_CURRENT would overwrite
                        // one shared PendingIntent.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, ReassignmentErrorKey.keyOf(error).hashCode(), stateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
                        // The delete intent fires when the user clears the notification, reporting
                        // the id back through the receiver.
                        notificationBuilder.setDeleteIntent(broadcast);
                        Notification notification = notificationBuilder.build();
                        // Posting with the same tag and id replaces any notification already shown
                        // for this error.
                        this.notifications.notificationManager.notify(ReassignmentErrorKey.keyOf(error), 1404, notification);
                    }
                    break;
                }
                // Appointment errors need only the appointment name and the owner name; there is
                // no related-record lookup as in the task branch.
                case 1: {
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    Collections.addAll(projectionBuilder.columns, "name");
                    // The appointment is selected by its local _id column, using the error's local
                    // id.
                    selectionBuilder.where("_id=?", new Long[]{error.getLocalId()});
                    cursors.SafeCursor appointmentCursor;
                    try {
                        appointmentCursor = new cursors.SafeCursor(new ResolverQuery(1, contentResolver).query(ProviderContract.AppointmentUris.CONTENT_URI, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    String appointmentName = appointmentCursor.firstOrDefault(new SortOrder("name", 0), null);
                    // A missing appointment row or a null name skips the error.
                    if (appointmentName == null) {
                        break;
                    }
                    String ownerName = this.lookup.findUserName(error.getOwnerId());
                    if (ownerName == null) {
                        break;
                    }
                    int requestCode = AppointmentsActivity.REQUEST_CODE;
                    // Opens the appointment editor on its URI with show_reassignment_error_extra
                    // set to true.
                    Intent intent = new Intent("android.intent.action.EDIT", ProviderContract.AppointmentUris.buildUri(error.getLocalId())).putExtra("show_reassignment_error_extra", true);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    ChannelNotificationBuilder notificationBuilder = new ChannelNotificationBuilder(context, SoundMode.SILENT);
                    int titleRes;
                    switch (error.getSource()) {
                        case UPDATE:
                            titleRes = R.string.appointment_update_error_title;
                            break;
                        case CREATE:
                            titleRes = R.string.appointment_create_error_title;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    String appointmentTitle = context.getString(titleRes, appointmentName);
                    Intrinsics.checkNotNullExpressionValue(appointmentTitle, "getString(...)");
                    NotificationCompat.Builder builder = notificationBuilder.builder;
                    builder.setContentTitle(appointmentTitle);
                    // The appointment subtitle takes only the owner name.
                    String appointmentSubtitle = context.getString(R.string.appointment_reassignment_error_subtitle, ownerName);
                    Intrinsics.checkNotNullExpressionValue(appointmentSubtitle, "getString(...)");
                    notificationBuilder.setContentText(appointmentSubtitle);
                    notificationBuilder.setSmallIcon(R.drawable.ic_error_inverse);
                    notificationBuilder.setAutoCancel();
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    // The affected id travels as a SeenChange under the appointments action
                    // string, while task notifications use ShownChange with the task action.
                    PendingNotificationChange.SeenChange seenChange = new PendingNotificationChange.SeenChange(CollectionsKt.listOf(error.getLocalId()));
                    Intent stateIntent = new Intent(context, NotificationStateReceiver.class).setAction("com.selratia.base.ACTION_CHANGE_APPOINTMENTS_REASSIGNMENT_NOTIFICATIONS_STATE").putExtra("extra_affected_ids", CollectionsKt.toLongArray((Collection) seenChange.affectedIds));
                    Intrinsics.checkNotNullExpressionValue(stateIntent, "putExtra(...)");
                    // Same flags as the task case, and likewise a per-error request code, so each
                    // appointment delete intent keeps its own PendingIntent.
                    PendingIntent broadcast2 = PendingIntent.getBroadcast(context, ReassignmentErrorKey.keyOf(error).hashCode(), stateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Intrinsics.checkNotNullExpressionValue(broadcast2, "getBroadcast(...)");
                    notificationBuilder.setDeleteIntent(broadcast2);
                    Notification notification = notificationBuilder.build();
                    this.notifications.notificationManager.notify(ReassignmentErrorKey.keyOf(error), 1404, notification);
                    break;
                }
                // Related types beyond the two handled ordinals get no notification and are not
                // passed to onUnhandled.
                default:
                    break;
            }
        }
        // onUnhandled runs once with all INVALID errors, after their notifications were cancelled
        // above, and not at all when there are none.
        if (!((Collection) invalidErrors).isEmpty()) {
            onUnhandled.invoke(invalidErrors);
        }
        Collection newCollection = (Collection) newErrors;
        // The first flag is true when any NEW errors exist; the second is true when any NEW or
        // SEEN errors exist. For example, 0 new and 2 seen give (false, true), and neither gives
        // (false, false). NEW errors skipped above still count.
        return new NotificationStateStore.NotificationState(!newCollection.isEmpty(), !newCollection.isEmpty() || !((Collection) seenErrors).isEmpty());
    }
}
