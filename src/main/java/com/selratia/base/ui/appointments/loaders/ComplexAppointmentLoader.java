/*
 * Loads one appointment from its content URI and assembles a ComplexAppointment with invitations,
 * deal context items, location, permission flags and owner details. loadInBackground reads the
 * appointment row, then the invitees, deal contexts and geolocation from child URIs of the same
 * appointment URI. ContextItemMapper turns invitees and contexts into presentation items, and
 * PermissionUpdater refreshes their permissions. The private complexAppointment step then fills in
 * the owner name, avatar and reassign availability. registerObserver ties the loader to the tables
 * read here, so a change in them triggers a reload, throttled to once every five seconds.
 */
package com.selratia.base.ui.appointments.loaders;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.AppointmentContext;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.ObservingLoader;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import cursors.SortOrder;
import cursors.SafeCursor;
import geolocation.Geolocation;
import mapping.CursorMappers;
import microorm.CursorMapper;
import org.chalup.microorm.MicroOrm;
import optional.Optional;
import app.filtering.loaders.FilterPredicate;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import app.types.DealType;
import provider.uris.CurrentUserTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ComplexAppointmentLoader extends ObservingLoader<Optional<ComplexAppointment>> {

    /**
     * Not assigned anywhere in this class except through the injection call in the constructor.
     * complexAppointment dereferences it on every load that finds an appointment.
     */
    public ReassignFeatureAvailability reassignFeature;
    public final Uri appointmentsUri;

    public ComplexAppointmentLoader(final FragmentActivity activity, final Uri appointmentUri) {
        super(activity);
        this.appointmentsUri = appointmentUri;
        // The throttle is in milliseconds: content changes arriving within five seconds of the
        // previous load are folded into one reload.
        setUpdateThrottle(5000L);
        BaseApplication.instance.appComponent.injectIntoAppointments(this);
    }

    @Override
    public final Optional<ComplexAppointment> loadInBackground() {

        final QueryBuilder appointmentQuery = new QueryBuilder(appointmentsUri);
        // Soft-deleted rows are excluded, so a deleted appointment yields an absent result.
        appointmentQuery.selection.where("deleted_flag=0");
        final SafeCursor appointmentCursor = appointmentQuery.perform(getContext());
        final MicroOrm microOrm = ModelRegistry.adapters;
        final CursorMapper appointmentMapper =
                CursorMappers.mapperFor(microOrm, ComplexAppointment.class, appointmentCursor);
        final FluentIterable dbList;
        try {
            final ArrayList appointmentRows = new ArrayList<>();
            // Rows are read by absolute position until moveToPosition fails. This copies every row
            // out before the finally block closes the cursor.
            for (int i = 0; appointmentCursor.moveToPosition(i); i++) {
                appointmentRows.add(appointmentMapper.fill(appointmentCursor, appointmentMapper.newInstance()));
            }
            dbList = FluentIterable.from(appointmentRows);
        } finally {
            appointmentCursor.close();
        }

        // Only the first mapped row is used. If the URI matched no row, the Optional is absent and
        // every enrichment step below is skipped.
        final Optional<ComplexAppointment> complexAppointmentOptional = Optional.fromNullable((ComplexAppointment) dbList.first().orNull());

        if (complexAppointmentOptional.isPresent()) {
            final ComplexAppointment complexAppointment = complexAppointmentOptional.get();

            // No where clause is added, so the invitee query is limited only by the appointment's
            // invitee child URI.
            final Uri inviteesUri = ProviderContract.childUri(appointmentsUri, AppointmentInvitee.class);
            final SelectionBuilder inviteesSelection = new SelectionBuilder();
            final ProjectionBuilder inviteesProjection = new ProjectionBuilder();
            final CursorWrapper inviteesCursor;
            try {
                final Cursor cursor = new ResolverQuery(1, getContext().getContentResolver()).query(inviteesUri,
                        inviteesProjection.getProjection(), inviteesSelection.getSelection(),
                        inviteesSelection.getSelectionArgs(), null);
                inviteesCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            final FluentIterable invitees;
            try {
                final ArrayList inviteeRows = new ArrayList<>();
                for (int i = 0; inviteesCursor.moveToPosition(i); i++) {
                    inviteeRows.add(microOrm.fromCursor(inviteesCursor, AppointmentInvitee.class));
                }
                invitees = FluentIterable.from(inviteeRows);
            } finally {
                inviteesCursor.close();
            }

            // Mode 0 maps each invitee to an invitation. The mapper issues further queries for
            // each row on this same thread.
            final ImmutableList invitations = invitees.transform(new ContextItemMapper(this, 0)).toList();

            // Permissions are refreshed against the invitee table before the list is sorted and
            // stored on the appointment.
            new PermissionUpdater<>(getContext(), ProviderContract.AppointmentInviteeUris.CONTENT_URI)
                    .updatePermissions(invitations);

            // sortedCopyOf builds a new immutable list ordered by the key ValueMapper(18)
            // extracts, leaving the mapped list as it was.
            complexAppointment.setInviteeList(
                    ImmutableList.sortedCopyOf(Ordering.natural().onResultOf(new ValueMapper(18)), invitations));

            final Uri contextsUri = ProviderContract.childUri(appointmentsUri, AppointmentContext.class);
            final SelectionBuilder contextsSelection = new SelectionBuilder();
            final ProjectionBuilder contextsProjection = new ProjectionBuilder();
            // Only contexts whose contextable_type equals the deal type name are loaded, so
            // non-deal contexts never become context items.
            contextsSelection.where("contextable_type=?", new String[]{DealType.DEAL.getTypeName()});
            final CursorWrapper contextsCursor;
            try {
                final Cursor cursor = new ResolverQuery(1, getContext().getContentResolver()).query(contextsUri,
                        contextsProjection.getProjection(), contextsSelection.getSelection(),
                        contextsSelection.getSelectionArgs(), null);
                contextsCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            final FluentIterable contexts;
            try {
                final ArrayList contextRows = new ArrayList<>();
                for (int i = 0; contextsCursor.moveToPosition(i); i++) {
                    contextRows.add(microOrm.fromCursor(contextsCursor, AppointmentContext.class));
                }
                contexts = FluentIterable.from(contextRows);
            } finally {
                contextsCursor.close();
            }

            // A context whose deal row is missing still produces an item, built from its stored
            // display name.
            final ImmutableList contextItems = contexts.transform(new ContextItemMapper(this, 1)).toList();

            new PermissionUpdater<>(getContext(), ProviderContract.AppointmentContextUris.CONTENT_URI)
                    .updatePermissions(contextItems);

            complexAppointment.setContextItems(
                    ImmutableList.sortedCopyOf(Ordering.natural().onResultOf(new ValueMapper(18)), contextItems));

            final Uri geolocationUri = ProviderContract.childUri(appointmentsUri, Geolocation.class);
            final SelectionBuilder geolocationSelection = new SelectionBuilder();
            final ProjectionBuilder geolocationProjection = new ProjectionBuilder();
            geolocationSelection.where("deleted_flag=0");
            final CursorWrapper geolocationCursor;
            try {
                final Cursor cursor = new ResolverQuery(1, getContext().getContentResolver()).query(geolocationUri,
                        geolocationProjection.getProjection(), geolocationSelection.getSelection(),
                        geolocationSelection.getSelectionArgs(), null);
                geolocationCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            final FluentIterable geolocations;
            try {
                final ArrayList geolocationRows = new ArrayList<>();
                for (int i = 0; geolocationCursor.moveToPosition(i); i++) {
                    geolocationRows.add(microOrm.fromCursor(geolocationCursor, GeolocationData.class));
                }
                geolocations = FluentIterable.from(geolocationRows);
            } finally {
                geolocationCursor.close();
            }

            // Only the first non-deleted geolocation row is kept and passed through sanitized().
            // With no row, the appointment's geolocation data is set to null.
            final Optional appointmentLocation = Optional.fromNullable(geolocations.first().orNull());

            complexAppointment.setAppointmentGeolocationData(appointmentLocation.isPresent()
                    ? ((GeolocationData) appointmentLocation.get()).sanitized()
                    : null);

            // This reads the invitee list just stored on the appointment, so it must stay after
            // setInviteeList. The FilterPredicate keeps a subset, and toSet drops duplicates.
            final Iterator iterator = FluentIterable.from(complexAppointment.getInviteeList())
                    .filter(new FilterPredicate(25))
                    .toSet()
                    .iterator();

            // The flag starts true, so an empty filtered set counts as all updatable. The loop
            // stops at the first invitation lacking update permission.
            boolean allInvitesUpdatable = true;
            while (iterator.hasNext()) {
                if (!((Invitation) iterator.next()).hasUpdatePermission()) {
                    allInvitesUpdatable = false;
                    break;
                }
            }

            complexAppointment.setHasAllInvitesUpdatePermission(allInvitesUpdatable);

            boolean editable;

            // Without a local id there is no appointment URI to look up permissions by, so the
            // appointment is marked not editable.
            if (complexAppointment.getLocalId() != null) {
                final Uri permissionsUri = PermissionsUris.permissionsUriFor(
                        ProviderContract.AppointmentUris.uriFor(complexAppointment.getLocalId()));
                final SelectionBuilder permissionsSelection = new SelectionBuilder();
                final ProjectionBuilder permissionsProjection = new ProjectionBuilder();
                final Cursor cursor;
                try {
                    final Cursor query = new ResolverQuery(1, getContext().getContentResolver()).query(permissionsUri,
                            permissionsProjection.getProjection(), permissionsSelection.getSelection(),
                            permissionsSelection.getSelectionArgs(), null);
                    cursor = new SafeCursor(query);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                try {
                    // checkById reports whether UPDATE is allowed for the row matching the local
                    // id. The finally block closes the cursor even if this throws.
                    editable = PermissionsCursor.checkById(cursor, complexAppointment.getLocalId(), PermissionAction.UPDATE);
                } finally {
                    cursor.close();
                }
            } else {
                editable = false;
            }

            complexAppointment.setEditable(editable);
        }

        // Owner details are filled in a separate step, only for a present appointment, after all
        // other enrichment.
        if (complexAppointmentOptional.isPresent()) {
            complexAppointment(complexAppointmentOptional.get());
        }

        return complexAppointmentOptional;
    }

    private void complexAppointment(final ComplexAppointment complexAppointment) {
        final SelectionBuilder ownerSelection = new SelectionBuilder();
        final ProjectionBuilder ownerProjection = new ProjectionBuilder();
        Collections.addAll(ownerProjection.columns, "name");
        // Owner name and avatar are both looked up by the appointment's owner id, in the user
        // table and the avatar table respectively.
        ownerSelection.where("id = ?", complexAppointment.getOwnerId());
        final SafeCursor ownerCursor;
        try {
            final Cursor cursor = new ResolverQuery(1, getContext().getContentResolver()).query(CurrentUserTable.CONTENT_URI,
                    ownerProjection.getProjection(), ownerSelection.getSelection(),
                    ownerSelection.getSelectionArgs(), null);
            ownerCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        complexAppointment.setOwnerName((String) ownerCursor.toOnlyElement(new SortOrder("name", 0)));

        final SelectionBuilder avatarSelection = new SelectionBuilder();
        final ProjectionBuilder avatarProjection = new ProjectionBuilder();
        Collections.addAll(avatarProjection.columns, "upload_url");
        avatarSelection.where("user_id = ?", complexAppointment.getOwnerId());
        final SafeCursor avatarCursor;
        try {
            final Cursor cursor = new ResolverQuery(1, getContext().getContentResolver()).query(
                    ProviderContract.UserAvatarUris.CONTENT_URI,
                    avatarProjection.getProjection(), avatarSelection.getSelection(),
                    avatarSelection.getSelectionArgs(), null);
            avatarCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // With no avatar row the URL becomes null. When several rows match, the first row's
        // upload_url is used.
        complexAppointment.setOwnerAvatarUrl(
                (String) avatarCursor.toFluentIterable(new SortOrder("upload_url", 0)).first().orNull());
        // This runs another count query through ReassignFeatureAvailability on the same thread, so
        // the flag is recomputed on every load.
        complexAppointment.setReassignFeatureAvailable(reassignFeature.hasAppointmentsForOtherUsers());
    }

    @Override
    public final void registerObserver(ContentObserver observer) {

        // With a null appointment URI no observer is registered, so the loader never reloads on
        // content changes.
        if (appointmentsUri == null) {
            return;
        }

        // Six URIs are watched with notifyForDescendants false, so only changes notified on
        // exactly these URIs or their ancestors trigger a reload. All six share the one observer.
        getContext().getContentResolver().registerContentObserver(appointmentsUri, false, observer);
        getContext().getContentResolver().registerContentObserver(ProviderContract.AppointmentInviteeUris.CONTENT_URI, false, observer);
        getContext().getContentResolver().registerContentObserver(ProviderContract.AppointmentContextUris.CONTENT_URI, false, observer);
        getContext().getContentResolver().registerContentObserver(ProviderContract.GeolocationUris.CONTENT_URI, false, observer);
        getContext().getContentResolver().registerContentObserver(CurrentUserTable.CONTENT_URI, false, observer);
        getContext().getContentResolver().registerContentObserver(ProviderContract.UserUris.CONTENT_URI, false, observer);
    }

    @Override
    public final void unregisterObserver(ContentObserver observer) {
        // Unregistering the single observer detaches it from all six URIs at once.
        getContext().getContentResolver().unregisterContentObserver(observer);
    }

}
