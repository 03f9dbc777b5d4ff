/*
 * Reads the owner of the record behind a content URI, and the kind of item that record is, for
 * permission checks. It asks the ContentResolver held as the source's second element for the URI's
 * MIME type, then picks one of three record kinds. It queries only the columns that kind needs and
 * returns an Optional EntityPermissionsSpec, absent when no owner can be read. A null or
 * unrecognised type ends in an IllegalArgumentException naming both the type and the URI.
 */
package com.selratia.base.permissions.inverse;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.RemoteException;

import org.chalup.microorm.MicroOrm;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.OptionalKt;

import app.telderen.fetchers.ValueMapper;
import cursors.SafeCursor;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import mapping.CursorMapper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class UriOwnerResolver extends Lambda implements Function1 {
    public final InversePermissionSource $contextHolder;
    public final Uri $uri;

    public UriOwnerResolver(InversePermissionSource inversePermissionSource, Uri uri) {
        super(1);
        this.$contextHolder = inversePermissionSource;
        this.$uri = uri;
    }

    @Override
    public final Object invoke(Object o) {
        // The Unit argument carries nothing; only the URI captured at construction is used.
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        ContentResolver contentResolver = (ContentResolver) this.$contextHolder.second;
        Uri uri = this.$uri;
        String type = contentResolver.getType(uri);
        if (type != null) {
            // Hash comparisons narrow the type before the equals calls; a hash that matches with a
            // different string still falls through to the exception at the end.
            int hashCode = type.hashCode();
            if (hashCode != 1275431484) {
                if (hashCode != 1282819404) {
                    // Contacts read every ContactInfo column, because the item type depends on
                    // isSalesAccount as well as the owner id.
                    if (hashCode == 2020061054 && type.equals("vnd.android.cursor.item/vnd.pipejump.contacts")) {
                        // The SelectionBuilder stays empty, so no filter is added and the item URI
                        // alone selects the row.
                        SelectionBuilder selectionBuilder = new SelectionBuilder();
                        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                        MicroOrm adapters = ModelRegistry.adapters;
                        String[] columnNames = adapters.getProjection(ContactInfo.class);
                        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columnNames, columnNames.length));
                        SafeCursor safeCursor;
                        try {
                            // lets the provider's undeclared RemoteException be caught below
                            if (false) {
                                throw (RemoteException) null;
                            }
                            safeCursor = new SafeCursor(new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null));
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        // Maps the cursor row to a ContactInfo with the registry adapters; a null
                        // row gives an absent Optional. Example: owner 7 with isSalesAccount true
                        // becomes (7, SALES_ACCOUNTS), otherwise (7, CONTACTS).
                        ContactInfo contactRow = CursorMapper.mapWithCursor(adapters, ContactInfo.class, safeCursor, null);
                        return OptionalKt.fromNullable(contactRow == null ? null : new EntityPermissionsSpec(contactRow.getOwnerId(), contactRow.isSalesAccount() ? PermissionItemType.SALES_ACCOUNTS : PermissionItemType.CONTACTS));
                    }
                } else if (type.equals("vnd.android.cursor.item/vnd.pipejump.leads")) {
                    SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                    // Leads need only the owner column, read back by name below.
                    Collections.addAll(projectionBuilder2.columns, "owner_id");
                    SafeCursor safeCursor2;
                    try {
                        // lets the provider's undeclared RemoteException be caught below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        safeCursor2 = new SafeCursor(new QueryExecutor(1, contentResolver).query(uri, projectionBuilder2.build(), selectionBuilder2.buildSelection(), selectionBuilder2.buildSelectionArgs(), null));
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    PermissionItemType permissionItemType = PermissionItemType.LEADS;
                    // A missing or null owner_id gives an absent Optional, not an EntityPermissionsSpec with
                    // id zero.
                    Long lookupValue = (Long) ValueMapper.lookupValue("owner_id", safeCursor2, null);
                    return OptionalKt.fromNullable(lookupValue == null ? null : new EntityPermissionsSpec(lookupValue.longValue(), permissionItemType));
                }
            } else if (type.equals("vnd.android.cursor.item/vnd.pipejump.deals")) {
                SelectionBuilder selectionBuilder3 = new SelectionBuilder();
                ProjectionBuilder projectionBuilder3 = new ProjectionBuilder();
                // Deals take their owner from the user_id column instead of owner_id, so that is
                // the only column projected.
                Collections.addAll(projectionBuilder3.columns, "user_id");
                SafeCursor safeCursor3;
                try {
                    // lets the provider's undeclared RemoteException be caught below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    safeCursor3 = new SafeCursor(new QueryExecutor(1, contentResolver).query(uri, projectionBuilder3.build(), selectionBuilder3.buildSelection(), selectionBuilder3.buildSelectionArgs(), null));
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                PermissionItemType permissionItemType2 = PermissionItemType.DEALS;
                // As with leads, a missing or null value gives an absent Optional.
                Long lookupValue2 = (Long) ValueMapper.lookupValue("user_id", safeCursor3, null);
                return OptionalKt.fromNullable(lookupValue2 == null ? null : new EntityPermissionsSpec(lookupValue2.longValue(), permissionItemType2));
            }
        }
        // Reached for a null type, an unmatched type, or a hash match whose string differs.
        StringBuilder sb = new StringBuilder("Unexpected type: ");
        sb.append((Object) type);
        sb.append(" for uri: ");
        sb.append(uri);
        throw new IllegalArgumentException(sb.toString());
    }
}
