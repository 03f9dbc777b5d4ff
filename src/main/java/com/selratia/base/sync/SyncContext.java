package com.selratia.base.sync;

import android.content.Context;

import app.obnotro.DeviceSessionConfig;

/**
 * Plain holder bundling the Android context with the sync collaborators.
 */
public final class SyncContext {
    public final Context context;
    public final SyncComponents components;
    public final SyncTriggerHolder triggerHolder;
    public final DeviceSessionConfig deviceSessionConfig;

    public SyncContext(Context context, SyncComponents syncComponents, SyncTriggerHolder syncTriggerHolder, DeviceSessionConfig deviceSessionConfig) {
        this.context = context;
        this.components = syncComponents;
        this.triggerHolder = syncTriggerHolder;
        this.deviceSessionConfig = deviceSessionConfig;
    }
}
