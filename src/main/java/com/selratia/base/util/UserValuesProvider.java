/*
 * Chooses PendingIntent.FLAG_MUTABLE on Android 12 (API 31) and later, and no flag on earlier
 * versions.
 */
package com.selratia.base.util;

import android.app.PendingIntent;
import android.os.Build;

public final class UserValuesProvider {
    public static final int MUTABLE_FLAG;

    static {
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
