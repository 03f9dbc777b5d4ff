/*
 * Builds an invitation from a lead or contact content URI, choosing the branch by the MIME type
 * the resolver reports for that URI. The lead branch reads the lead together with its email, the
 * contact branch reads the contact row, and any other type throws
 * UnsupportedInvitableTypeException. Each branch yields a server id and a type label. These then
 * drive two further lookups: the sanitized geolocation, attached when present, and the local id of
 * an existing invitation for the same invitable. Every built invitation is marked highlighted.
 */
package com.selratia.base.ui.appointments.loaders;

import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import optional.Optional;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import appointments.InvitableType;

import java.util.ArrayList;
import java.util.Collections;

public final class InvitationFromUriFactory implements Function {
    /**
     * Supplies the Context for the invitation builder and for every query in apply.
     */
    public final ContactsLookupContext invitableSource;
    /**
     * Used only to resolve the URI's MIME type; the queries themselves go through the context's
     * resolver.
     */
    public final ContentResolver contentResolver;

    public InvitationFromUriFactory(final ContactsLookupContext invitableSource, final ContentResolver contentResolver) {
        this.invitableSource = invitableSource;
        this.contentResolver = contentResolver;
    }

    @Override
    public final Object apply(final Object input) {
        final Uri uri = (Uri) input;
        final Context context = this.invitableSource.context;
        final InvitationBuilder invitation = new InvitationBuilder(this.invitableSource.context);
        final Long id;
        final String type;
        // A null type from the resolver would make this string switch throw NullPointerException
        // before any branch runs.
        switch (contentResolver.getType(uri)) {
            case "vnd.android.cursor.item/vnd.pipejump.leads": {
                final Uri.Builder uriBuilder = uri.buildUpon();
                // The lead URI gets an added email parameter with value 1, and the projection
                // below requests the InvitableEmailModel columns so that its email field is
                // filled.
                uriBuilder.appendQueryParameter("email", String.valueOf(1));

                final Uri emailUri = uriBuilder.build();

                final SelectionBuilder selection = new SelectionBuilder();

                final ProjectionBuilder projection = new ProjectionBuilder();
                final org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
                Collections.addAll(projection.columns, orm.getProjection(ContactsLookupContext.InvitableEmailModel.class));

                final ContentResolver contentResolver = context.getContentResolver();
                final CursorWrapper cursor;
                try {
                    // No conditions are added to the selection, so the URI alone picks the row; a
                    // RemoteException is rethrown as an unchecked exception.
                    final Cursor rawCursor = new ResolverQuery(1, contentResolver).query(emailUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                    cursor = new SafeCursor(rawCursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }

                final FluentIterable contacts;
                try {
                    final ArrayList list = new ArrayList<>();
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        list.add(orm.fromCursor(cursor, ContactsLookupContext.InvitableEmailModel.class));
                    }
                    contacts = FluentIterable.from(list);
                } finally {
                    cursor.close();
                }
                // The first element of the de-duplicated set is used; if the query returns no row,
                // Iterables.get throws IndexOutOfBoundsException.
                final ContactsLookupContext.InvitableEmailModel contact = (ContactsLookupContext.InvitableEmailModel) com.google.common.collect.Iterables.get(contacts.toSet(), 0);

                // The server id, not the local id, keys the geolocation and invitation lookups
                // below; the local id only builds the photo URI.
                id = contact.serverId;
                invitation.name = contact.getDisplayName();
                invitation.photoUri = ProviderContract.Leads.buildLeadUri(contact.localId);
                invitation.iconRes = R.drawable.ic_material_leads_inverse;
                invitation.type = InvitableType.LEAD;
                invitation.subtitle = contact.getCompanyNameIfPersonNamed();
                invitation.address = contact.email;
                type = "Lead";
                break;
            }
            case "vnd.android.cursor.item/vnd.pipejump.contacts": {
                final SelectionBuilder selection = new SelectionBuilder();
                final ProjectionBuilder projection = new ProjectionBuilder();

                final ContentResolver contentResolver1 = context.getContentResolver();
                final CursorWrapper cursor;
                try {
                    // The contact URI is queried as given, with no projection columns added, and
                    // the rows are mapped to Account2.
                    final Cursor rawCursor = new ResolverQuery(1, contentResolver1).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                    cursor = new SafeCursor(rawCursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }

                final FluentIterable contacts;
                try {
                    final ArrayList list = new ArrayList<>();
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        list.add(ModelRegistry.adapters.fromCursor(cursor, Account2.class));
                    }
                    contacts = FluentIterable.from(list);
                } finally {
                    cursor.close();
                }
                final Account2 contact = (Account2) com.google.common.collect.Iterables.get(contacts.toSet(), 0);

                id = contact.serverId;
                invitation.bindContact(contact);
                // The address is assigned after bindContact, so it ends up holding the contact's
                // email field.
                invitation.address = contact.email;
                type = "Contact";
                break;
            }
            default: {
                throw new UnsupportedInvitableTypeException();
            }
        }

        // The id may be null when the row has no server id, in which case loadGeolocation skips
        // its query and returns absent.
        final Optional<GeolocationData> geolocationData = GeolocationDataLookup.loadGeolocation(id, type, context);
        if (geolocationData.isPresent()) {
            invitation.location = geolocationData.get();
        }

        invitation.highlighted = true;

        final Uri invitationsUri = ProviderContract.Invitations.CONTENT_URI;

        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        // Only _id is fetched, because the only thing needed from a matching invitation is its
        // local id.
        Collections.addAll(projection.columns, new String[]{"_id"});

        // Invitations are matched on the invitable's server id together with the "Lead" or
        // "Contact" label set by the branch.
        selection.where("invitable_id = ?", new Long[]{id});
        selection.where("invitable_type = ?", new String[]{type});

        final ContentResolver contentResolver2 = context.getContentResolver();
        final SafeCursor cursor;
        try {
            final Cursor rawCursor = new ResolverQuery(1, contentResolver2).query(invitationsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        final FluentIterable invitationLocalIds = cursor.toFluentIterable(new SortOrder("_id", 2));
        if (!invitationLocalIds.isEmpty()) {
            // If several invitations match, the first element of the set is taken; if none
            // matches, localId stays unset on the builder.
            final Long localId = (Long) com.google.common.collect.Iterables.get(invitationLocalIds.toSet(), 0);
            invitation.localId = localId;
        }

        return invitation.build();
    }
}
