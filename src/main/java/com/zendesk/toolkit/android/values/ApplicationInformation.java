/*
 * Reads the version name from the package info of the app's own package, and returns an empty
 * string when the package manager cannot find that package.
 */
package com.zendesk.toolkit.android.values;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ApplicationInformation {

    private ApplicationInformation() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
