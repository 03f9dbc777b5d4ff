/*
 * Inserts an appointment invitation row, first filling the invitee fields from a linked contact or
 * lead when the request URI has an invitable_uri query parameter. The linked row's MIME type picks
 * which columns to read, and the appointment id in the URI is mapped to a server id. For lead,
 * contact and unmatched invitees it looks for an invitation that matches on appointment, type and
 * invitee, and returns that row's URI instead of inserting again. Otherwise it writes through the
 * shared PlainHandler's database and notifies observers of the invitations content URI.
 */
package com.selratia.base.provider.handlers;

import optional.Optional;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.UriQueryUtils;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.types.InvitableEntityType;

public final class AppointmentInvitationInsertHandler extends BaseContentProvider.InsertHandler {
    /**
     * Supplies the resolver, id mapper, database helper and row insertion used by every insert.
     */
    public final PlainHandler handler;

    public AppointmentInvitationInsertHandler(PlainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // When the parameter is missing this is null, the lookup block is skipped, and the values
        // must already carry any invitable_type and invitable_id.
        Uri invitableUri = Optional.fromNullable(uri.getQueryParameter("invitable_uri")).transform(UriQueryUtils.defaultSizeFunction).orNull();
        PlainHandler plainHandler = this.handler;
        ContentResolver resolver = plainHandler.resolver;
        if (invitableUri != null) {
            // Only the contact item type and the lead item type are handled; any other type ends
            // in the IllegalArgumentException below.
            String type = resolver.getType(invitableUri);
            if (type.equals("vnd.android.cursor.item/vnd.pipejump.contacts")) {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // A contact's display name comes from its name column.
                String[] columns = {"name", "id"};
                Collections.addAll(projectionBuilder.columns, columns);
                CursorWrapper wrapper;
                try {
                    // keeps the RemoteException handler below valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, resolver).query(invitableUri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // When no row matches, the cursor is closed and Uri.EMPTY is returned, so nothing
                // is inserted and no change is notified.
                if (!wrapper.moveToFirst()) {
                    wrapper.close();
                    return Uri.EMPTY;
                }
                // These puts overwrite any invitable fields the caller supplied; the id and the
                // name may be null if those columns are null.
                values.put("invitable_type", InvitableEntityType.CONTACT.getTypeName());
                values.put("invitable_id", CursorHelpers.getNullableLong(wrapper, "id"));
                values.put("display_name", CursorHelpers.getNullableString(wrapper, "name"));
                wrapper.close();
            } else if (type.equals("vnd.android.cursor.item/vnd.pipejump.leads")) {
                SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                // A lead's display name comes from its header column, not from a name column.
                String[] columns = {"header", "id"};
                Collections.addAll(projectionBuilder2.columns, columns);
                CursorWrapper wrapper;
                try {
                    // keeps the RemoteException handler below valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, resolver).query(invitableUri, projectionBuilder2.build(), selectionBuilder2.selection(), selectionBuilder2.selectionArgs(), null);
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                if (!wrapper.moveToFirst()) {
                    wrapper.close();
                    return Uri.EMPTY;
                }
                values.put("invitable_type", InvitableEntityType.LEAD.getTypeName());
                values.put("invitable_id", CursorHelpers.getNullableLong(wrapper, "id"));
                values.put("display_name", CursorHelpers.getNullableString(wrapper, "header"));
                wrapper.close();
            } else {
                throw new IllegalArgumentException();
            }
        }
        // The local appointment id parsed from the URI is translated into a server id;
        // appointment_id stores this value, and the duplicate check below also matches on it.
        long resolveId = plainHandler.idMapper.toServerId(ProviderContract.Appointments.idFromUri(uri), "appointments");
        values.put("appointment_id", Long.valueOf(resolveId));
        String invitableTypeName = values.getAsString("invitable_type");
        // The type is read back from the values, so it is either the type set by the lookup above
        // or the one the caller supplied.
        InvitableEntityType fromTypeName = InvitableEntityType.Companion.fromTypeName(invitableTypeName);
        // Any other type skips the duplicate check and always inserts a new row.
        if (fromTypeName == InvitableEntityType.LEAD || fromTypeName == InvitableEntityType.CONTACT || fromTypeName == InvitableEntityType.UNMATCHED) {
            Uri invitationsUri = ProviderContract.AppointmentInvitations.CONTENT_URI;
            SelectionBuilder selectionBuilder3 = new SelectionBuilder();
            ProjectionBuilder projectionBuilder3 = new ProjectionBuilder();
            selectionBuilder3.add("appointment_id = ?", new Long[]{Long.valueOf(resolveId)});
            selectionBuilder3.add("invitable_type = ?", new String[]{fromTypeName.getTypeName()});
            // Unmatched invitees carry no id, so they are identified by email with a NULL
            // invitable_id; for example, two invites to the same address on the same appointment
            // resolve to one row.
            if (fromTypeName == InvitableEntityType.UNMATCHED) {
                selectionBuilder3.add("invitable_id IS NULL");
                selectionBuilder3.add("email=?", new String[]{values.getAsString("email")});
            } else {
                // Lead and contact invitees are matched by their invitable_id.
                selectionBuilder3.add("invitable_id = ?", new Long[]{values.getAsLong("invitable_id")});
            }
            SafeCursor forQuery;
            try {
                // keeps the RemoteException handler below valid
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new QueryExecutor(1, resolver).query(invitationsUri, projectionBuilder3.build(), selectionBuilder3.selection(), selectionBuilder3.selectionArgs(), null);
                forQuery = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // The matching rows are mapped to their _id values and the first one is kept, if there
            // is any.
            Optional first = Optional.fromNullable(forQuery.mapRows(new SortOrder("_id", 2)).first().orNull());
            if (first.isPresent()) {
                // An existing invitation is returned as it is, with no insert and no change
                // notification.
                return ProviderContract.AppointmentInvitations.uriForId((Long) first.get());
            }
        }
        // The insert always targets the appointment_invitations table; observers of the whole
        // invitations URI are notified only after the row is written.
        Uri uriForId = ProviderContract.AppointmentInvitations.uriForId(plainHandler.insertRow(plainHandler.database.getWritableDatabase(), values, "appointment_invitations"));
        resolver.notifyChange(ProviderContract.AppointmentInvitations.CONTENT_URI, null);
        return uriForId;
    }
}
