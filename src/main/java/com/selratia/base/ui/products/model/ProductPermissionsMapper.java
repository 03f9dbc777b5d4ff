/*
 * Reads a permissions cursor into a ProductPermissions value. It asks PermissionsCursor.checkFirst
 * about UPDATE and then about DELETE on the same cursor, passing the two answers to the
 * constructor in that order. Unlike the list mappers, it does not null-check its input before use.
 */
package com.selratia.base.ui.products.model;

import android.database.Cursor;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductPermissionsMapper extends Lambda implements Function1 {
    public static final ProductPermissionsMapper INSTANCE = new ProductPermissionsMapper(1);

    public ProductPermissionsMapper(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        return new ProductPermissionsFetcher.ProductPermissions(PermissionsCursor.checkFirst(cursor, PermissionAction.UPDATE), PermissionsCursor.checkFirst(cursor, PermissionAction.DELETE));
    }
}
