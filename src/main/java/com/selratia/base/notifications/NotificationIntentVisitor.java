/*
 * Turns each notification into the Intent that opens the thing it refers to. Every visit method's
 * Intent passes through withNotificationExtras, which tags it with the notification's local id and
 * the NOTIFICATION entry source. Most methods wrap a VIEW intent on the content URI of one note,
 * task, lead, contact, deal, appointment or call. Batch-style visits go through
 * buildNotificationIntent, and deal batches also call addPipelineLocalId, which runs two content
 * provider queries on the calling thread. The only state is the Context, used for strings,
 * resolver queries and helper intents.
 */
package com.selratia.base.notifications;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.R;
import com.selratia.base.files.DocumentIntents;
import com.selratia.base.notifications.system.ViewIntents;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.IntentExtras;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitActivity;

import com.google.common.collect.ImmutableList;

import notifications.model.ActivityType;
import notifications.model.AttachmentNotification;
import notifications.model.BatchAssignmentNotification;
import notifications.model.CalendarEventNotification;
import notifications.model.ChildrenNotification;
import notifications.model.ContactNotification;
import notifications.model.CustomFieldNotification;
import notifications.model.EmailNotification;
import notifications.model.EventInvitationNotification;
import notifications.model.GroupNotification;
import notifications.model.NamedNotification;
import notifications.model.NoteNotification;
import notifications.model.BaseNotification;
import notifications.model.ObjectNotification;
import notifications.model.PersonNotification;
import notifications.model.PlaceholderNotification;
import notifications.model.RelatedDealsNotification;
import notifications.model.RelatedObjectNotification;
import notifications.model.ReminderNotification;
import notifications.model.SimpleNotification;
import notifications.model.StageNotification;
import notifications.model.TaskAssignmentNotification;
import notifications.model.TaskNotification;
import notifications.model.UnknownNotification;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import optional.Absent;
import optional.Optional;

import cursors.SortOrder;
import cursors.SafeCursor;

import app.email.EmailTab;

import java.io.Serializable;
import java.util.Collections;

public final class NotificationIntentVisitor implements NotificationVisitor<Object> {

    public final Context context;

    public NotificationIntentVisitor(Context context) {
        this.context = context;
    }

    /**
     * Adds the id as a one-element long array and the entry source as the enum constant's name,
     * then returns the same Intent object. For notificationLocalId 42 the extras are
     * notification_ids [42] and entry_source NOTIFICATION.
     */
    public static Intent withNotificationExtras(BaseNotification notification, Intent intent) {
        Intent result = intent.putExtra("notification_ids", new long[] { notification.notificationLocalId });
        result.putExtra("entry_source", IntentExtras.PageEntrySource.NOTIFICATION.name());
        return result;
    }

    @Override
    public final Object visitGenericEntry(UnknownNotification notif) {
        // Falls back to the notifications list URI.
        return withNotificationExtras(notif, new Intent("android.intent.action.VIEW", ProviderContract.NotificationsTable.CONTENT_URI));
    }

    @Override
    public final Object visitBatch(BatchAssignmentNotification notification) {
        // The base URI is the parent list for the assignment type, tagged with the batch id only
        // when the notification has children. Only DEAL assignments then look up a pipeline, keyed
        // by relatedObjectId.
        Intent intent = buildNotificationIntent(notification,
                BatchAssignmentNotification.AssignmentType.getParentObjectUri(notification.getAssignmentType()),
                notification.hasChildren());

        return notification.getAssignmentType() == BatchAssignmentNotification.AssignmentType.DEAL
                ? addPipelineLocalId(intent, notification.relatedObjectId)
                : intent;
    }

    @Override
    public final Object visitNoteEdit(NoteNotification notif) {
        // Uses EDIT rather than VIEW, and setPackage limits resolution to components in that one
        // package.
        return withNotificationExtras(notif, new Intent("android.intent.action.EDIT", ProviderContract.NoteColumns.buildUri(notif.id)).setPackage("com.selratia.base"));
    }

    @Override
    public final Object visitInbox(RelatedDealsNotification notif) {
        // Opens the email through ViewIntents on the inbox tab, keyed by emailLocalId;
        // visitSentMessage instead passes the notification's id with the sent tab.
        return withNotificationExtras(notif, ViewIntents.viewIntent(context, notif.emailLocalId, EmailTab.INBOX));
    }

    @Override
    public final Object visitLeadEvent(ContactNotification notif) {
        return withNotificationExtras(notif, new Intent("android.intent.action.VIEW", ProviderContract.LeadUris2.buildUri(notif.objectId)));
    }

    /**
     * Finds the pipeline of a batch's first deal in two queries. The first reads parent_object_id
     * from the batch children whose batch_notification_id equals relatedObjectId and keeps the
     * first row. The second reads that deal's pipeline_local_id. The extra is added only when both
     * queries yield a value; otherwise the intent comes back unchanged. For example, batch 7 whose
     * first child is deal 120 in pipeline 3 gains pipeline_local_id 3.
     */
    public final Intent addPipelineLocalId(Intent intent, long relatedObjectId) {
        Uri childrenUri = ProviderContract.BatchNotificationChildren.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(childrenUri);
        queryBuilder.project("parent_object_id");
        Long[] selectionArgs = { relatedObjectId };
        queryBuilder.selection.where("batch_notification_id=?", selectionArgs);
        Context context = this.context;
        com.google.common.base.Optional maybeDealLocalId = (queryBuilder.query(context))
                .mapRows(new SortOrder("parent_object_id", 2))
                .first();

        Optional maybePipelineLocalId;
        if (maybeDealLocalId.isPresent()) {
            Uri dealsUri = ProviderContract.BookingInsertUri.CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            String[] columns = { "pipeline_local_id" };
            Collections.addAll(projection.columns, columns);
            // Matches the deal row on its id column against the parent_object_id found by the
            // first query.
            selection.where("id=?", new Long[] { (Long) maybeDealLocalId.get() });
            ContentResolver contentResolver = context.getContentResolver();
            SafeCursor dealCursor;
            try {
                // lets the checked RemoteException be caught below
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new ResolverQuery(1, contentResolver).query(dealsUri, projection.build(),
                        selection.selection(), selection.selectionArgs(), null);
                dealCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // When no deal row exists, firstOrDefault yields the null default, and fromNullable
            // turns that null, or a null column, into an absent value.
            maybePipelineLocalId = Optional.fromNullable((Long) dealCursor.firstOrDefault(new SortOrder("pipeline_local_id", 2), null));
        } else {
            maybePipelineLocalId = Absent.INSTANCE;
        }

        return maybePipelineLocalId.isPresent()
                ? intent.putExtra("pipeline_local_id", (Serializable) maybePipelineLocalId.get())
                : intent;
    }

    @Override
    public final Object visitTask(TaskAssignmentNotification notif) {
        // Task assignment, task change and task reminder notifications all open the same task URI
        // built from the notification's id.
        return withNotificationExtras(notif, new Intent("android.intent.action.VIEW", ProviderContract.TaskContract.buildUri(notif.id)));
    }

    @Override
    public final Object visitSentMessage(EmailNotification notif) {
        return withNotificationExtras(notif, ViewIntents.viewIntent(context, notif.id, EmailTab.SENT));
    }

    /**
     * Builds the VIEW intent shared by batch notifications. When there are children, the base URI
     * gains the query parameter extra_batch_notification_id set to relatedObjectId;
     * relatedObjectId 7 gives base?extra_batch_notification_id=7. Without children the base URI is
     * used unchanged. Every result carries the title_from_notification string as its title, plus
     * the notification extras.
     */
    public final Intent buildNotificationIntent(BaseNotification notification, Uri uri, boolean hasChildren) {
        if (hasChildren) {
            long batchNotificationId = notification.relatedObjectId;
            Uri batchNotificationsUri = ProviderContract.BatchNotifications.CONTENT_URI;
            uri = uri.buildUpon()
                    .appendQueryParameter("extra_batch_notification_id", String.valueOf(batchNotificationId))
                    .build();
        }

        Intent i = new Intent("android.intent.action.VIEW", uri)
                .setAction("android.intent.action.VIEW")
                .putExtra ( "android.intent.extra.TITLE", context.getString(R.string.title_from_notification) );

        return withNotificationExtras(notification, i);
    }

    @Override
    public Object visitFile(AttachmentNotification notification) {
        // The attachable type builds the URI from localAttachableId, and the one-element list
        // holds the attachment notification's own id.
        return withNotificationExtras(notification, DocumentIntents.highlightIntent(
            notification.getAttachableType().buildUri(notification.localAttachableId),
            ImmutableList.of(notification.id)));
    }

    @Override
    public Object visitItem(EventInvitationNotification notification) {
        // Event invitations and calendar event notifications both open the appointment with the
        // notification's id.
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.Appointments.buildUri(notification.id)));
    }

    @Override
    public Object visitDeal(StageNotification notification) {
        // Stage notifications and deal reminders both open the same deal URI built from the
        // notification's id.
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.BookingInsertUri.buildUri(Long.valueOf(notification.id))));
    }

    @Override
    public Object visitContact(ObjectNotification notification) {
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.ContactUris.buildUri(notification.id)));
    }

    @Override
    public Object visitActivity(RelatedObjectNotification notification) {
        Intent i;

        // The object type picks the target. A null type makes the enum switch throw
        // NullPointerException, and any type other than CALL, NOTE or VISIT throws
        // IllegalArgumentException, so a new ActivityType needs its own case here.
        final ActivityType type = notification.getObjectType();
        final long id = notification.getRelatedObjectLocalId();

        switch (type) {
            case CALL:
                // The call URI is the calls content URI with the local id appended as its last
                // path segment.
                i = new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.Calls.CONTENT_URI, id));
                break;
            case NOTE:
                i = new Intent("android.intent.action.VIEW", ProviderContract.NoteColumns.buildUri(id));
                break;
            case VISIT:
                int defaultState = DaldeTorVisitActivity.DEFAULT_STATE;
                // Visits open through DaldeTorVisitActivity.Launcher instead of a content URI.
                i = DaldeTorVisitActivity.Launcher.createIntent(id);
                break;
            default:
                throw new IllegalArgumentException("Unknown type: " + type);

        }
        return withNotificationExtras(notification, i);
    }

    @Override
    public Object visitLeadChange(PersonNotification notification) {
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.LeadUris2.buildUri(notification.objectId)));
    }

    @Override
    public Object visitTyped(CustomFieldNotification notification) {
        final long localId = notification.parentLocalId;

        Uri uri;
        // Matches resourceType exactly, case included, against Deal, Lead and Contact, and opens
        // the parent record by parentLocalId. A null resourceType makes the string switch throw
        // NullPointerException, and any other value throws IllegalArgumentException naming it.
        switch (notification.resourceType) {
            case "Deal":
                uri = ProviderContract.BookingInsertUri.buildUri(localId);
                break;
            case "Lead":
                uri = ProviderContract.LeadUris2.buildUri(localId);
                break;
            case "Contact":
                uri = ProviderContract.ContactUris.buildUri(localId);
                break;
            default:
                final String type = notification.resourceType;
                throw new IllegalArgumentException("Unknown type: ".concat(type));
        }
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    public Object visitTaskChange(TaskNotification notif) {
        return withNotificationExtras(notif, new Intent("android.intent.action.VIEW", ProviderContract.TaskContract.buildUri(notif.id)));
    }

    @Override
    public Object visitDealReminder(NamedNotification notif) {
        return withNotificationExtras(notif, new Intent("android.intent.action.VIEW", ProviderContract.BookingInsertUri.buildUri(Long.valueOf(notif.id))));
    }

    @Override
    public Object visitMail(CalendarEventNotification notif) {
        return withNotificationExtras(notif, new Intent("android.intent.action.VIEW", ProviderContract.Appointments.buildUri(notif.id)));
    }

    @Override
    public Object visitDealBatch(ChildrenNotification notification) {
        // visitBatch looks up a pipeline only for DEAL assignments, but this method always tries
        // the lookup, on top of the deals list URI and the batch tag when there are children.
        return addPipelineLocalId(buildNotificationIntent(notification, ProviderContract.BookingInsertUri.CONTENT_URI, notification.hasChildren()), notification.relatedObjectId);
    }

    @Override
    public Object visitGenericMessage(SimpleNotification notification) {
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.NotificationsTable.CONTENT_URI));
    }

    @Override
    public Object visitGenericNotice(PlaceholderNotification notification) {
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.NotificationsTable.CONTENT_URI));
    }

    @Override
    public Object visitLeadBatch(GroupNotification notification) {
        // Lead batches use the leads list URI and skip the pipeline lookup;
        // buildNotificationIntent adds the extras.
        return buildNotificationIntent(notification, ProviderContract.LeadUris2.CONTENT_URI, notification.hasChildren());
    }

    @Override
    public Object visitTaskReminder(ReminderNotification notification) {
        return withNotificationExtras(notification, new Intent("android.intent.action.VIEW", ProviderContract.TaskContract.buildUri(notification.id)));
    }

}
