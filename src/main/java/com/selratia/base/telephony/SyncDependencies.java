/*
 * Groups what the link-rebuild pipeline in TelephonyIntegrationManager reads: the source of
 * content-URI change Flowables, the sync status handler it waits on before each rebuild, and the
 * provider whose getPrimary scheduler runs the one-second debounce.
 */
package com.selratia.base.telephony;

import com.selratia.base.sync.SyncStatusHandler;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import kotlin.jvm.internal.Intrinsics;

public final class SyncDependencies {
    public final ContentChangeSource dataSource;
    public final SyncStatusHandler syncStatus;
    public final DataSourceProvider settings;

    public SyncDependencies(ContentChangeSource contentChangeSource, SyncStatusHandler syncStatusHandler, DataSourceProvider dataSourceProvider) {
        Intrinsics.checkNotNullParameter(syncStatusHandler, "syncStatusHandler");
        this.dataSource = contentChangeSource;
        this.syncStatus = syncStatusHandler;
        this.settings = dataSourceProvider;
    }
}
