/*
 * Holds the context, authority and wake-lock controller for a sync, plus a mutable provider client
 * field that the constructor does not set, so it stays null until assigned.
 */
package com.selratia.base.sync;

import android.content.ContentProviderClient;
import android.content.Context;

import com.selratia.base.util.WakeLockController;

public final class SyncProviderHolder {
    public final String authority;
    public final Context context;
    public ContentProviderClient providerClient;
    public final WakeLockController wakeLockController;

    public SyncProviderHolder(Context context, String authority, WakeLockController wakeLockController) {
        this.context = context;
        this.authority = authority;
        this.wakeLockController = wakeLockController;
    }
}
