/*
 * Persists an edited appointment by comparing the initial and current ComplexAppointment snapshots
 * and writing the differences through the content provider. invoke first writes the main
 * appointment row, updating it when a local id exists or inserting it otherwise. The resulting
 * appointment URI then anchors the follow-up steps: invitee rows, context item rows and
 * reassignments, geolocation, and contact resource links. Each follow-up step runs only when its
 * slice of the two snapshots differs. AppointmentTransactionHandler runs invoke inside a database
 * transaction, so an unchecked exception from any step abandons that transaction. The context and
 * contacts wrapper come from the handler.
 */
package com.selratia.base.ui.appointments.model;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.selratia.base.R;
import com.selratia.base.api.model.AppointmentContext;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.files.downloader.ResourceLinkMapper;
import com.selratia.base.maps.services.AppointmentGeolocationFromPlaceService;
import provider.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import optional.Optional;
import com.google.common.base.Objects;
import com.google.common.base.Strings;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.DeleteBuilder;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.OperationApplier;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import cursors.SafeCursor;
import cursors.SortOrder;


import app.analytics.events.AnalyticsEvent;

import kotlin.jvm.functions.Function1;

import app.agenda2.InvitationFilters;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.telderen.fetchers.ValueMapper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;
import org.joda.time.chrono.ISOChronology;

import appointments.RelatedItem;

import app.analytics.GatheringReports;

import com.selratia.base.provider.ProviderTables;

import fn.Preconditions;

/**
 * A Function1 whose invoke receives the writable SQLiteDatabase and returns a Bundle carrying the
 * persisted appointment's local id.
 */
public final class AppointmentSaveOperation implements Function1 {
    public final AppointmentTransactionHandler transactionHandler;
    /**
     * Snapshot taken before editing. Most sections compare it with newAppointment and write only
     * what changed. The main row's columns other than location are written on every save.
     */
    public final ComplexAppointment oldAppointment;
    public final ComplexAppointment newAppointment;

    public AppointmentSaveOperation(AppointmentTransactionHandler transactionHandler, ComplexAppointment oldAppointment, ComplexAppointment newAppointment) {
        this.transactionHandler = transactionHandler;
        this.oldAppointment = oldAppointment;
        this.newAppointment = newAppointment;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        AppointmentTransactionHandler appointmentTransactionHandler = this.transactionHandler;
        ContentValues contentValues = new ContentValues();
        ComplexAppointment currentAppointment = this.newAppointment;
        boolean isTitleEmpty = Strings.isNullOrEmpty(currentAppointment.getTitle());
        Context context = appointmentTransactionHandler.context;
        // A null or empty title is replaced with the localized default title, so the name column
        // is never stored empty.
        contentValues.put("name", isTitleEmpty ? context.getString(R.string.appointment_default_title) : currentAppointment.getTitle());
        ComplexAppointment initialAppointment = this.oldAppointment;
        // Location is written only when it changed. Leaving it out of the values means an update
        // does not touch the column; a null current location clears it.
        if (!Objects.equal(initialAppointment.getLocation(), currentAppointment.getLocation())) {
            if (currentAppointment.getLocation() != null) {
                contentValues.put("location", currentAppointment.getLocation().getFormattedText());
            } else {
                contentValues.putNull("location");
            }
        }
        long startMillis;
        if (currentAppointment.isAllDay()) {
            // All-day appointments start at midnight UTC of their start date.
            DateTime startAt = currentAppointment.getStartAt();
            int year = startAt.getYear();
            int month = startAt.getMonthOfYear();
            int day = startAt.getDayOfMonth();
            ISOChronology chronology = ISOChronology.getInstance(DateTimeZone.UTC);
            startMillis = new DateTime(year, month, day, 0, 0, 0, 0, chronology).getMillis();
        } else {
            // Timed appointments keep the exact instant the user chose.
            startMillis = currentAppointment.getStartAt().getMillis();
        }
        contentValues.put("start_at", Long.valueOf(startMillis));
        BaseDateTime endTime;
        // The all-day end is stored as the last millisecond of the end date in UTC. plusDays(1) moves to
        // the next midnight and the call below steps back from it. For an end date of March 3 this
        // gives the end of March 3 UTC.
        if (currentAppointment.isAllDay()) {
            DateTime endAt = currentAppointment.getEndAt();
            int year = endAt.getYear();
            int month = endAt.getMonthOfYear();
            int day = endAt.getDayOfMonth();
            ISOChronology chronology = ISOChronology.getInstance(DateTimeZone.UTC);
            DateTime nextDay = new DateTime(year, month, day, 0, 0, 0, 0, chronology).plusDays(1);
            endTime = nextDay.withMillis(nextDay.getChronology().millis().subtract(nextDay.getMillis(), 1));
        } else {
            endTime = currentAppointment.getEndAt();
        }
        contentValues.put("end_at", Long.valueOf(endTime.getMillis()));
        contentValues.put("all_day", Boolean.valueOf(currentAppointment.isAllDay()));
        contentValues.put("public", Boolean.valueOf(currentAppointment.isPublic()));
        contentValues.put("send_updates", Boolean.valueOf(currentAppointment.mSendUpdates));
        // An offset of -1 is stored as SQL NULL, so any other value is stored as given.
        contentValues.put("reminder_offset", currentAppointment.getReminderOffset().intValue() != -1 ? currentAppointment.getReminderOffset() : null);
        contentValues.put("description", currentAppointment.getDescription());
        contentValues.put("user_id", currentAppointment.getOwnerId());
        Uri appointmentUri;
        // A local id means the row already exists. It is updated by its row URI with an empty
        // selection, and modified_flag is set to true.
        if (currentAppointment.getLocalId() != null) {
            appointmentUri = ProviderContract.Appointments.buildUri(currentAppointment.getLocalId());
            contentValues.put("modified_flag", Boolean.TRUE);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ContentValues updateValues = new ContentValues();
            updateValues.putAll(contentValues);
            ContentResolver contentResolver = context.getContentResolver();
            try {
                new ResolverQuery(1, contentResolver).update(appointmentUri, updateValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            } catch (RemoteException e) {
                // The RemoteException is rethrown unchecked so the handler's transaction ends
                // without being marked successful.
                throw new RuntimeException("Unexpected exception: ", e);
            }
        } else {
            // A new row records the session's current user as creator_id, in addition to the
            // owner.
            contentValues.put("user_id", currentAppointment.getOwnerId());
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            contentValues.put("creator_id", Long.valueOf(SessionPreferences.getCurrentUserId()));
            ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.Appointments.CONTENT_URI);
            insertBuilder.values.putAll(contentValues);
            // The URI returned by the insert becomes appointmentUri. Every later step uses it as
            // the parent for child rows and as the source of the local id.
            appointmentUri = insertBuilder.insert(context.getContentResolver());
        }
        // The invitee section runs only when the two invitee lists differ by equals.
        if (!Objects.equal(initialAppointment.getInviteeList(), currentAppointment.getInviteeList())) {
            GatheringReports.describeError(AnalyticsEvent.Step.SaveInvitations);
            ArrayList operations = new ArrayList<>();
            List<Invitation> initialInvitees = initialAppointment.getInviteeList();
            List<Invitation> currentInvitees = currentAppointment.getInviteeList();
            // Kind 0 keeps the initial invitees with no related entry in the current list, which
            // gives the removed invitees.
            ImmutableList removedInvitees = FluentIterable.from(initialInvitees).filter(new ItemPresencePredicate(0, currentInvitees)).toList();
            ItemFieldFunction localIdFunction = new ItemFieldFunction(3);
            Collection removedIds = Collections2.transform(removedInvitees, localIdFunction);
            ArrayList removedIdList = new ArrayList<>(removedIds);
            ArrayList deleteOperations = new ArrayList<>();
            // Each removed invitee's Long id becomes a delete on that invitee's row URI.
            for (Long removedId : (ArrayList<Long>) removedIdList) {
                deleteOperations.add(ContentProviderOperation.newDelete(ProviderContract.AppointmentInvitees.buildUri(removedId.longValue()))
                        .build());
            }
            operations.addAll(deleteOperations);
            List<Invitation> newInvitees = currentAppointment.getInviteeList();
            List<Invitation> oldInvitees = initialAppointment.getInviteeList();
            // The same predicate is used with the lists swapped, which gives the invitees present
            // only in the current list.
            List addedInvitees = FluentIterable.from(newInvitees).filter(new ItemPresencePredicate(0, oldInvitees)).toList();
            ArrayList insertOperations = new ArrayList<>();
            for (Invitation invitation : (List<Invitation>) addedInvitees) {
                // New invitees are inserted as children of the appointment. The invitee's entity
                // URI goes in the invitable_uri query parameter and the email goes in as a column.
                insertOperations.add(ContentProviderOperation.newInsert(ProviderContract.childUri(appointmentUri,
                        AppointmentInvitee.class).buildUpon()
                        .appendQueryParameter("invitable_uri", invitation.getEntityUri().toString()).build())
                        .withValue("email", invitation.getEmailAddress()).build());
            }
            operations.addAll(insertOperations);
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            Long userId = SessionPreferences.getCurrentUserId();
            // The session user's status is updated only when they are invited in both snapshots
            // and the status differs. For example, accepted before and declined now gives one
            // update carrying the declined type.
            Optional<Invitation> ownCurrentInvitation = InvitationFilters.filterByUser(currentAppointment.getInviteeList(), userId);
            if (ownCurrentInvitation.isPresent()) {
                Invitation invitation = ownCurrentInvitation.get();
                Optional<Invitation> ownInitialInvitation = InvitationFilters.filterByUser(initialAppointment.getInviteeList(), userId);
                if (ownInitialInvitation.isPresent() && !Objects.equal(ownInitialInvitation.get().getStatus(), invitation.getStatus())) {
                    operations.add(ContentProviderOperation.newUpdate(ProviderContract.AppointmentInvitees.buildUri(invitation.getLocalId()
                            .longValue())).withValue("status", invitation.getStatus().getType()).build());
                }
            }
            // applyBatch is skipped when there is nothing to do. The batch runs deletes first,
            // then inserts, then the status update.
            if (!operations.isEmpty()) {
                try {
                    context.getContentResolver().applyBatch("com.selratia.base.provider.PjProvider", operations);
                } catch (RemoteException | OperationApplicationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        GatheringReports.describeError(AnalyticsEvent.Step.InsertContext);
        // The context section runs only when the two context item lists differ by List.equals.
        if (!initialAppointment.getContextItems().equals(currentAppointment.getContextItems())) {
            ArrayList operations = new ArrayList<>();
            List<ContextItem> initialContextItems = initialAppointment.getContextItems();
            List<ContextItem> currentContextItems = currentAppointment.getContextItems();
            // Kind 1 keeps initial context items absent from the current list. Their Long ids
            // become deletes on URIs built through the model registry for AppointmentContext.
            List removedContextIds = Lists.transform(FluentIterable.from(initialContextItems).filter(new ItemPresencePredicate(1, currentContextItems)).toList(), new ItemFieldFunction(4));
            ArrayList deleteOperations = new ArrayList<>();
            for (Long contextId : (List<Long>) removedContextIds) {
                long id = contextId;
                deleteOperations.add(ContentProviderOperation.newDelete((ProviderTables.modelRegistry.builderFor(AppointmentContext.class))
                        .withId(id).build()).build());
            }
            operations.addAll(deleteOperations);
            List<ContextItem> newContextItems = currentAppointment.getContextItems();
            List<ContextItem> oldContextItems = initialAppointment.getContextItems();
            // Added context items are mapped to their entity URIs. Each is inserted as a child of
            // the appointment, with the URI in contextable_uri and empty values.
            List addedContextUris = Lists.transform(FluentIterable.from(newContextItems).filter(new ItemPresencePredicate(1, oldContextItems)).toList(), new ItemFieldFunction(2));
            ArrayList insertOperations = new ArrayList<>();
            for (Uri contextUri : (List<Uri>) addedContextUris) {
                insertOperations.add(ContentProviderOperation.newInsert(ProviderContract.childUri(appointmentUri,
                        AppointmentContext.class).buildUpon()
                        .appendQueryParameter("contextable_uri", contextUri.toString()).build())
                        .withValues(new ContentValues()).build());
            }
            operations.addAll(insertOperations);
            ArrayList reassignOperations = new ArrayList<>();
            // Every current item flagged as reassigned is included here, whether or not it was
            // added. This runs only when the context lists differ. Each such item's entity row
            // gets the appointment owner as user_id and modified_flag set to 1.
            for (ContextItem contextItem : currentAppointment.getContextItems()) {
                if (contextItem.isReassigned()) {
                    reassignOperations.add(ContentProviderOperation.newUpdate(contextItem.getEntityUri())
                            .withValue("user_id", currentAppointment.getOwnerId()).withValue("modified_flag", Integer.valueOf(1))
                            .build());
                }
            }
            operations.addAll(reassignOperations);
            if (!operations.isEmpty()) {
                try {
                    context.getContentResolver().applyBatch("com.selratia.base.provider.PjProvider", operations);
                } catch (RemoteException | OperationApplicationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // When a place id is present the service is started on every save, with the appointment
        // URI as the intent data. The direct geolocation branch below runs only without a place id
        // and only when the geolocation data changed.
        if (currentAppointment.getLocation() != null && currentAppointment.getLocation().getPLaceId() != null) {
            // The geolocation is resolved from the place id by a background service.
            String placeId = currentAppointment.getLocation().getPLaceId();
            String formattedText = currentAppointment.mLocation.getFormattedText();
            Intent intent = new Intent(context, AppointmentGeolocationFromPlaceService.class);
            intent.putExtra("extra_place_id", placeId);
            intent.putExtra("extra_location", formattedText);
            intent.setData(appointmentUri);
            context.startService(intent);
        } else if (!Objects.equal(initialAppointment.getAppointmentGeolocationData(), currentAppointment.getAppointmentGeolocationData())) {
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Reads the appointment row's id column. The geolocations table references that value
            // as resource_id.
            String[] columns = {"id"};
            Collections.addAll(projectionBuilder.columns, columns);
            ContentResolver contentResolver = context.getContentResolver();
            SafeCursor appointmentCursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new ResolverQuery(1, contentResolver).query(appointmentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                appointmentCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // If no row comes back, or the first value is null, resourceId is absent and
            // geolocation is left untouched.
            Optional resourceId = Optional.fromNullable(appointmentCursor.toFluentIterable(new SortOrder("id", 2)).first().orNull());
            if (resourceId.isPresent()) {
                // A cleared geolocation is soft-deleted by setting deleted_flag to 1 on the rows
                // matching this appointment's resource id and the Appointment type.
                if (currentAppointment.getAppointmentGeolocationData() == null) {
                    Uri geolocationsUri = ProviderContract.Geolocations.CONTENT_URI;
                    SelectionBuilder deleteSelection = new SelectionBuilder();
                    ContentValues deleteValues = new ContentValues();
                    ContentValuesHelper.put(deleteValues, 1, "deleted_flag");
                    deleteSelection.where("resource_id=?", new Long[]{(Long) resourceId.get()});
                    deleteSelection.where("resource_type=?", new String[]{"Appointment"});
                    ContentResolver deleteResolver = context.getContentResolver();
                    try {
                        new ResolverQuery(1, deleteResolver).update(geolocationsUri, deleteValues, deleteSelection.getSelection(), deleteSelection.getSelectionArgs());
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                } else {
                    // Otherwise a geolocation row is inserted. It carries the adapter's values,
                    // the link to the appointment, the owner as permissions holder, the session
                    // account and a formatted address.
                    ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.Geolocations.CONTENT_URI);
                    ContentValues geolocationValues = com.selratia.base.util.ModelRegistry.adapters.toContentValues(currentAppointment.getAppointmentGeolocationData());
                    ContentValues insertValues = insertBuilder.values;
                    insertValues.putAll(geolocationValues);
                    ContentValuesHelper.put(insertValues, resourceId.get(), "resource_id");
                    ContentValuesHelper.put(insertValues, "Appointment", "resource_type");
                    ContentValuesHelper.put(insertValues, currentAppointment.getOwnerId(), "permissions_holder_id");
                    Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                    SessionPreferences.Provider.get();
                    ContentValuesHelper.put(insertValues, SessionPreferences.getCurrentAccountId(), "account_id");
                    ContentValuesHelper.put(insertValues, Preconditions.formatAddress(currentAppointment.getAppointmentGeolocationData()), "formatted_address");
                    insertBuilder.insert(context.getContentResolver());
                }
            }
        }
        // Keep the appointment's contact resource links in step with its invitees.
        List<Invitation> initialInvitees = initialAppointment.getInviteeList();
        ValueMapper toEntityUri = RelatedItem.MAPPER;
        // Lists.transform gives lazy views that map each invitee to its entity URI.
        List initialUris = Lists.transform(initialInvitees, toEntityUri);
        List currentUris = Lists.transform(currentAppointment.getInviteeList(), toEntityUri);
        AppointmentContacts appointmentContacts = appointmentTransactionHandler.resolverWrapper;
        FluentIterable initialUriIterable = FluentIterable.from(initialUris);
        Predicate notNull = Predicates.notNull();
        // Null URIs are dropped, and kind 2 keeps only URIs whose resolver type is the contact
        // item type. Building a set also removes duplicates.
        ImmutableSet initialContactUris = initialUriIterable.filter(notNull).filter(new ItemPresencePredicate(2, appointmentContacts)).toSet();
        FluentIterable currentUriIterable = FluentIterable.from(currentUris);
        ImmutableSet currentContactUris = currentUriIterable.filter(notNull).filter(new ItemPresencePredicate(2, appointmentContacts)).toSet();
        // For example, initial contacts {A, B} and current contacts {B, C} give added {C} and
        // removed {A}.
        if (!Objects.equal(initialContactUris, currentContactUris)) {
            Sets.SetView allContactUris = Sets.union(initialContactUris, currentContactUris);
            Long[] appointmentIdArgs = new Long[1];
            ContentResolver resolver = appointmentContacts.resolver;
            // The index is built over the union so both added and removed contacts can be looked
            // up in it.
            AppointmentContacts.ContactIndex contactIndex = new AppointmentContacts.ContactIndex(resolver, allContactUris);
            SelectionBuilder appointmentSelection = new SelectionBuilder();
            ProjectionBuilder appointmentProjection = new ProjectionBuilder();
            String[] columns = {"id"};
            Collections.addAll(appointmentProjection.columns, columns);
            // The appointment row is selected by the _id parsed from its URI, and its id column is
            // read back.
            appointmentSelection.where("_id=?", new Long[]{ContentUris.parseId(appointmentUri)});
            SafeCursor appointmentCursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new ResolverQuery(1, resolver).query(appointmentUri, appointmentProjection.build(), appointmentSelection.getSelection(), appointmentSelection.getSelectionArgs(), null);
                appointmentCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Requires the appointment row to exist and be readable by its _id. readFirst is used
            // without a presence check.
            Long appointmentId = (Long) appointmentCursor.readFirst(new SortOrder("id", 2));
            // This one-element array is reused as the appointment_id argument in the links query
            // below.
            appointmentIdArgs[0] = appointmentId;
            long appointmentIdValue = appointmentId;
            Uri resourceLinksUri = ProviderContract.AppointmentResourceLinks.CONTENT_URI;
            SelectionBuilder linksSelection = new SelectionBuilder();
            ProjectionBuilder linksProjection = new ProjectionBuilder();
            String[] linkColumns = {"resource_id"};
            Collections.addAll(linksProjection.columns, linkColumns);
            linksSelection.where("appointment_id=?", appointmentIdArgs);
            linksSelection.where("resource_type=?", new String[]{"Contact"});
            SafeCursor linksCursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new ResolverQuery(1, resolver).query(resourceLinksUri, linksProjection.build(), linksSelection.getSelection(), linksSelection.getSelectionArgs(), null);
                linksCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // The contact resource ids already linked to this appointment.
            ImmutableSet linkedIds = linksCursor.toFluentIterable(new SortOrder("resource_id", 2)).toSet();
            ImmutableSet currentContacts = AppointmentContacts.ContactIndex.collectContactIds(contactIndex, currentContactUris);
            ImmutableSet addedContacts = AppointmentContacts.ContactIndex.collectContactIds(contactIndex, Sets.difference(currentContactUris, initialContactUris));
            ImmutableSet removedContacts = AppointmentContacts.ContactIndex.collectContactIds(contactIndex, Sets.difference(initialContactUris, currentContactUris));
            // The insert candidates among added contacts are those that pass lookup kind 1 and map
            // through entry kind 1. They are then kept only if they are in neither the current
            // contact ids nor the existing links.
            FluentIterable addedEntries = FluentIterable.from(addedContacts).filter(new ContactLookupPredicate(contactIndex, 1)).transform(new ContactEntryFunction(contactIndex, 1));
            Predicate inCurrentContacts = Predicates.in(currentContacts);
            FluentIterable addedOutsideCurrent = addedEntries.filter(Predicates.not(inCurrentContacts));
            Predicate inLinkedIds = Predicates.in(linkedIds);
            ImmutableSet addedUnlinked = addedOutsideCurrent.filter(Predicates.not(inLinkedIds)).toSet();
            // Added contact ids that already appear among the linked ids go into the delete set.
            ImmutableSet addedLinked = FluentIterable.from(addedContacts).filter(Predicates.in(linkedIds)).toSet();
            // The insert candidates among removed contacts are those that pass lookup kind 0 and
            // membership kind 0 against the current ids. They are then kept only if they are not
            // already linked.
            FluentIterable removedMatching = FluentIterable.from(removedContacts).filter(new ContactLookupPredicate(contactIndex, 0)).filter(new ContactMembershipPredicate(contactIndex, currentContacts, 0));
            Predicate inLinkedIds2 = Predicates.in(linkedIds);
            ImmutableSet removedUnlinked = removedMatching.filter(Predicates.not(inLinkedIds2)).toSet();
            // The delete candidates among removed contacts are those that pass lookup kind 2, map
            // through entry kind 2 and pass membership kind 1. They are then kept only if they are
            // already linked.
            ImmutableSet removedLinked = FluentIterable.from(removedContacts).filter(new ContactLookupPredicate(contactIndex, 2)).transform(new ContactEntryFunction(contactIndex, 2)).filter(new ContactMembershipPredicate(contactIndex, currentContacts, 1)).filter(Predicates.in(linkedIds))
                    .toSet();
            Sets.SetView linksToInsert = Sets.union(addedUnlinked, removedUnlinked);
            Sets.SetView linksToDelete = Sets.union(addedLinked, removedLinked);
            ImmutableList.Builder builder = new ImmutableList.Builder<>();
            // Each id in linksToInsert becomes one operation through the mapper, which is given
            // the appointment id.
            ResourceLinkMapper resourceLinkMapper = new ResourceLinkMapper(4, appointmentIdValue);
            builder.addAll(Collections2.transform(linksToInsert, resourceLinkMapper));
            ImmutableList deleteOperations;
            // A single delete covers every id through whereIn, limited to this appointment and the
            // Contact type. With an empty set no delete is added.
            if (linksToDelete.isEmpty()) {
                deleteOperations = ImmutableList.of();
            } else {
                DeleteBuilder contentDelete = new DeleteBuilder(resourceLinksUri);
                Long[] deleteIdArgs = {appointmentId};
                SelectionBuilder deleteSelection = contentDelete.selection;
                deleteSelection.where("appointment_id=?", deleteIdArgs);
                contentDelete.whereIn("resource_id", linksToDelete);
                deleteSelection.where("resource_type=?", new String[]{"Contact"});
                deleteOperations = ImmutableList.of(contentDelete);
            }
            builder.addAll(deleteOperations);
            AbstractCollection linkOperations = builder.build();
            // When any link operation exists, the same batch also sets modified_flag to 1 on the
            // appointment, matched by its id column. The update is appended after the link
            // operations.
            if (!linkOperations.isEmpty()) {
                OperationApplier pendingBatch = new BatchOperations2().addAll(linkOperations);
                Uri appointmentsUri = ProviderContract.Appointments.CONTENT_URI;
                ContentUpdate contentUpdate = new ContentUpdate(appointmentsUri);
                Integer modifiedFlag = 1;
                ContentValuesHelper.put(contentUpdate.values, modifiedFlag, "modified_flag");
                Long[] updateIdArgs = {appointmentId};
                contentUpdate.selection.where("id=?", updateIdArgs);
                ContentOperation[] updates = {contentUpdate};
                pendingBatch.batch.append(updates).execute(resolver);
            }
        }
        Bundle bundle = new Bundle();
        // The caller receives the local row id parsed from appointmentUri, whether the row was
        // updated or inserted.
        bundle.putLong("persisted_appointment_id", ContentUris.parseId(appointmentUri));
        return bundle;
    }
}
