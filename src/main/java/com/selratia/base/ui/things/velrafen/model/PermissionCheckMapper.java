/*
 * Queries the permissions URI through the checker's context and returns
 * PermissionsCursor.checkFirst's answer for TRANSFER. The input value is ignored, and
 * DealPermissionChecker invokes this on each change notification.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.net.Uri;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import kotlin.jvm.functions.Function1;
import query.QueryBuilder;
import kotlin.jvm.internal.Lambda;

public final class PermissionCheckMapper extends Lambda implements Function1 {
    public final Uri uri;
    public final DealPermissionChecker checker;

    public PermissionCheckMapper(Uri uri, DealPermissionChecker dealPermissionChecker) {
        super(1);
        this.uri = uri;
        this.checker = dealPermissionChecker;
    }

    @Override
    public final Object invoke(Object o) {
        return PermissionsCursor.checkFirst(new QueryBuilder(this.uri).query(this.checker.context),
                PermissionAction.TRANSFER);
    }
}
