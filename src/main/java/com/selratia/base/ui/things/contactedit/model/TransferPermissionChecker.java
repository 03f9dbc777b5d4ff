/*
 * Queries the stored URI through the dependencies' content resolver and returns the result of
 * checking the cursor's first row for the TRANSFER permission. The input is a Unit tick, so each
 * invocation runs a fresh query.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;

import query.QueryBuilder;

public final class TransferPermissionChecker extends Lambda implements Function1 {
    public final int mode;
    public final Uri uri;
    public final ContactEditDependencies dependencies;

    public TransferPermissionChecker(Uri uri, ContactEditDependencies contactEditDependencies, int mode) {
        super(1);
        this.mode = mode;
        this.uri = uri;
        this.dependencies = contactEditDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 and every other mode do the same work: the Unit input is null-checked, the URI is
        // queried, and the first row is checked for TRANSFER.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return PermissionsCursor.checkFirst((Cursor) new QueryBuilder(this.uri).query(this.dependencies.contentResolver), PermissionAction.TRANSFER);
            default:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return PermissionsCursor.checkFirst((Cursor) new QueryBuilder(this.uri).query(this.dependencies.contentResolver), PermissionAction.TRANSFER);
        }
    }
}
