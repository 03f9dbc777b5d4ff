/*
 * Holds a SyncStatusHandler together with SharedPreferences; only the handler is null-checked, so
 * the preferences reference may be null.
 */
package app.settings.state;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.sync.SyncStatusHandler;

public final class SyncStatusStore {
    public final SyncStatusHandler syncStatusHandler;
    public final SharedPreferences sharedPreferences;

    public SyncStatusStore(SyncStatusHandler syncStatusHandler, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(syncStatusHandler, "syncStatusHandler");
        this.syncStatusHandler = syncStatusHandler;
        this.sharedPreferences = sharedPreferences;
    }
}
