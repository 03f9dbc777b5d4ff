/*
 * Builds a NotificationCenter in the background from three sources, merged into one multimap keyed
 * by NotificationSection. The sources are unseen notifications that pass the filter predicate,
 * task reassignment errors and appointment reassignment errors. A NotificationSectionVisitor picks
 * the section for every item. For task errors, each reassignment record's resource JSON is parsed
 * and its first reference is looked up in the lead, deal or contact table; records whose entity is
 * missing are dropped. registerObserver watches twelve content URIs, so the loader reloads when
 * any of that data changes.
 */
package com.selratia.base.notifications;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.notifications.center.AppointmentReassignmentErrorCenterNotification;
import com.selratia.base.notifications.center.CenterNotification;
import com.selratia.base.notifications.center.NotificationCenter;
import com.selratia.base.notifications.center.NotificationSectionVisitor;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ObservingLoader;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;
import app.error.AppUtils;
import app.filtering.loaders.FilterPredicate;
import app.onboarding.MultiCallback;
import notifications.model.BaseNotification;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import app.permission2.PermissionErrorResource;
import app.notifications4.NotificationSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class NotificationCenterLoader extends ObservingLoader {
    /**
     * All four fields are used without null checks in loadInBackground, so they must be assigned
     * before a load starts.
     */
    public UnseenNotifications unseenRepository;
    public ReassignmentDependencies dataSource;
    public NotificationDependencies dependencies;
    /**
     * Applied as a filter to the unseen notifications; only items it accepts reach the center.
     */
    public FilterPredicate clock;

    public NotificationCenterLoader(Context context) {
        super(context);
    }

    @Override
    public final Object loadInBackground() {
        // The filter keeps the order that getUnseenNotifications returns.
        List notifications = FluentIterable.from(this.unseenRepository.getUnseenNotifications()).filter(this.clock).toList();
        // LinkedListMultimap keeps insertion order, so within a section the items appear as added:
        // notifications first, then task errors, then appointment errors.
        ListMultimap<NotificationSection, CenterNotification> entries = LinkedListMultimap.create();
        NotificationSectionVisitor sectionResolver = new NotificationSectionVisitor(getContext());
        for (BaseNotification notification : (List<BaseNotification>) notifications) {
            CenterNotification.Notification2Wrapper item = new CenterNotification.Notification2Wrapper(notification);
            // The wrapper accepts the visitor, which returns the section that the notification
            // belongs to.
            entries.put((NotificationSection) item.accept(sectionResolver), item);
        }
        ReassignmentDependencies dataSource = this.dataSource;
        Uri recordsUri = ProviderContract.InteractionUris.REASSIGNMENTS_URI;
        // Nothing is added to these builders, so the query has no selection conditions and no
        // listed columns.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        ContentResolver resolver = dataSource.resolver;
        CursorWrapper wrapper;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new ResolverQuery(1, resolver).query(recordsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            wrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm registry = dataSource.registry;
        FluentIterable records;
        try {
            ArrayList rows = new ArrayList<>();
            // Walks positions from 0 until moveToPosition fails, mapping each row to
            // ReassignmentErrorContent. The finally block closes the cursor even if mapping
            // throws.
            for (int i = 0; wrapper.moveToPosition(i); i++) {
                rows.add(registry.fromCursor(wrapper, ReassignmentErrorContent.class));
            }
            records = FluentIterable.from(rows);
        } finally {
            wrapper.close();
        }
        Iterable recordList = records.toList();
        ArrayList reassignments = new ArrayList<>();
        for (ReassignmentErrorContent record : (Iterable<ReassignmentErrorContent>) recordList) {
            String resourceJson = record.getResources();
            // Only the first parsed reference is used. If the parse yields an empty list, first
            // throws and the whole load fails.
            PermissionErrorResource reference = CollectionsKt.first(dataSource.resourceParser.parse(resourceJson));
            String type = reference.getResourceType();
            EntityDetails resource;
            // The type string must match exactly. Any other type aborts the whole load with
            // IllegalArgumentException instead of skipping the record.
            switch (type) {
                case "Lead":
                    resource = queryResource(registry, resolver, ProviderContract.LeadUris.CONTENT_URI, EntityDetails.LeadEntityDetails.class, reference.getResourceId());
                    break;
                case "Deal":
                    resource = queryResource(registry, resolver, ProviderContract.DealUris.CONTENT_URI, EntityDetails.DealEntityDetails.class, reference.getResourceId());
                    break;
                case "Contact":
                    resource = queryResource(registry, resolver, ProviderContract.ContactUris.CONTENT_URI, EntityDetails.ContactEntityDetails.class, reference.getResourceId());
                    break;
                default:
                    throw new IllegalArgumentException("Resource type " + reference.getResourceType()
                            + " is not recognized as valid polymorphic type for taskable type");
            }
            // queryResource returns null when no row has the id or the row is flagged deleted.
            // Such records are skipped without notice.
            if (resource != null) {
                // Combines the record's fields with the found entity's local id and title, and
                // keeps the referenced remote resource id.
                reassignments.add(new CenterNotification.TaskReassignmentErrorCenterNotification(record.getLocalId(), reference.getResourceType(), resource.getLocalId(),
                        reference.getResourceId(), record.getSource(), record.getOwnerId(), record.getHappenedAt(),
                        record.getOwnerName(), resource.getTitle2(), record.getTaskDescription()));
            }
        }
        for (CenterNotification.TaskReassignmentErrorCenterNotification item : (ArrayList<CenterNotification.TaskReassignmentErrorCenterNotification>) reassignments) {
            // Task errors get their section from the visitor method directly, since they are built
            // here and not wrapped.
            entries.put((NotificationSection) sectionResolver.visitTaskReassignmentError(item), item);
        }
        NotificationDependencies dependencies = this.dependencies;
        Uri entriesUri = ProviderContract.InteractionUris.ENTRIES_URI;
        SelectionBuilder entriesSelection = new SelectionBuilder();
        ProjectionBuilder entriesProjection = new ProjectionBuilder();
        ContentResolver entriesResolver = dependencies.resolver;
        SafeCursor entriesCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // As with reassignments, the query reads all rows of the entries URI with empty
            // selection and projection builders.
            Cursor cursor = new ResolverQuery(1, entriesResolver).query(entriesUri, entriesProjection.build(), entriesSelection.getSelection(), entriesSelection.getSelectionArgs(), null);
            entriesCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm entriesRegistry = dependencies.registry;
        // Each entries row is mapped directly into an
        // AppointmentReassignmentErrorCenterNotification by the MultiCallback, then placed in its
        // section.
        for (AppointmentReassignmentErrorCenterNotification entry : (ImmutableList<AppointmentReassignmentErrorCenterNotification>) AppUtils.toList(entriesCursor,
                new MultiCallback(entriesRegistry, AppointmentReassignmentErrorCenterNotification.class))) {
            entries.put((NotificationSection) sectionResolver.visitAppointmentReassignmentError(entry), entry);
        }
        return new NotificationCenter(entries);
    }

    // Loads the not deleted resource with the given id, or null when there is none.
    private static EntityDetails queryResource(MicroOrm registry, ContentResolver resolver, Uri uri,
            Class<? extends EntityDetails> type, long id) {
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Limits the projection to the columns that MicroOrm needs to build the given
        // EntityDetails type.
        String[] columns = registry.getProjection(type);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        // Adds two conditions: the id must match, and deleted_flag must be 0, so deleted entities
        // are not found.
        selection.where("id=?", new Long[]{id});
        selection.where("deleted_flag=?", new Integer[]{0});
        SafeCursor cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor rawCursor = new ResolverQuery(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Maps the first row with the type's MicroOrm function, or returns null when the cursor is
        // empty.
        return (EntityDetails) cursor.firstOrDefault(registry.getFunctionFor(type), null);
    }

    @Override
    public final void registerObserver(ContentObserver contentObserver) {
        // Registering with descendants true means changes under any sub-path of these URIs also
        // notify the observer.
        Uri[] uriArr = {ProviderContract.UserUris.CONTENT_URI, ProviderContract.NotificationsTable.CONTENT_URI, ProviderContract.DealUris.CONTENT_URI, ProviderContract.LeadUris.CONTENT_URI, ProviderContract.ContactUris.CONTENT_URI, ProviderContract.NoteColumns.CONTENT_URI, ProviderContract.ActivityUris.CONTENT_URI, ProviderContract.ReminderUris.CONTENT_URI, ProviderContract.TaskContract.CONTENT_URI, ProviderContract.ProviderSingleLoader.CONTENT_URI, ProviderContract.AccountUris.CONTENT_URI, ProviderContract.InteractionUris.ALL_URI};
        // The bound is written as 12 to match the array length, so it must change whenever the
        // array does.
        for (int i = 0; i < 12; i++) {
            Uri uri = uriArr[i];
            getContext().getContentResolver().registerContentObserver(uri, true, contentObserver);
        }
    }

    @Override
    public final void unregisterObserver(ContentObserver contentObserver) {
        // One call removes the observer from every URI it was registered on in registerObserver.
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }
}
