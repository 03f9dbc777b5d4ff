/*
 * Turns a content uri into its permissions counterpart by putting permissions_calculation in front
 * of the path, so ".../contacts/5" becomes ".../permissions_calculation/contacts/5";
 * PermissionsCalculationHandler strips the prefix again.
 */
package com.selratia.base.permissions;

import android.net.Uri;

import com.google.common.base.Joiner;

public final class PermissionsUris {

    public static final int PERMISSIONS_CODE = 0;

    static {
        Uri.parse("content://com.selratia.base.provider.PjProvider/permissions_calculation");
    }

    public static Uri permissionsUriFor(Uri uri) {
        return uri.buildUpon()
                .path("permissions_calculation/" + Joiner.on("/").join(uri.getPathSegments()))
                .build();
    }
}
