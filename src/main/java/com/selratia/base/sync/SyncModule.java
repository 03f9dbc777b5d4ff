/*
 * Factory methods that build two parallel sync stacks, one for the
 * "com.selratia.base.provider.PjProvider" authority and one for
 * "com.selratia.base.DATA_GATHERING". Each stack pairs a SystemSync and a SyncProviderHolder on
 * the same authority with a SyncStatusHandler and a SyncDispatcherImpl over the holder and a
 * runner. A SyncStarterImpl sits on top as the SyncForcer. The data-gathering forcer, dispatcher
 * and adapter methods have the same bodies as the main ones, so only the arguments passed in tell
 * the stacks apart. The SyncTask methods return the injected task unchanged.
 */
package com.selratia.base.sync;

import android.content.Context;
import android.os.PowerManager;

import com.selratia.base.files.FilesCleanupJob;
import com.selratia.base.gathering.GatheringSyncRunner;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.WakeLockController;

public class SyncModule {

    public SyncForcer provideSyncForcer(SystemSync systemSync,
            SyncStatusHandler syncStatusHandler, SyncDispatcher syncDispatcher, AccountHelper accountHelper) {
        return new SyncStarterImpl(systemSync, syncStatusHandler, syncDispatcher, accountHelper);
    }

    public SyncDispatcher provideSyncDispatcher(SyncProviderHolder resourcesFactory, BaseSyncRunner syncRunner) {
        return new SyncDispatcherImpl(resourcesFactory, syncRunner);
    }
    
    public SyncForcer provideDataGatheringSyncForcer(SystemSync systemSync,
            SyncStatusHandler syncStatusHandler,
            SyncDispatcher syncDispatcher, AccountHelper accountHelper) {
        return new SyncStarterImpl(systemSync, syncStatusHandler, syncDispatcher, accountHelper);
    }

    public SyncDispatcher provideDataGatheringSyncDispatcher(SyncProviderHolder resourcesFactory, BaseSyncRunner syncRunner) {
        return new SyncDispatcherImpl(resourcesFactory, syncRunner);
    }

    public SyncAdapterImpl provideSyncAdapter(Context context, BaseSyncRunner syncRunner) {
        return new SyncAdapterImpl(context, syncRunner);
    }

    public SyncProviderHolder provideSyncDispatcherResourcesFactory(Context context, WakeLockController wakeLockController) {
        return new SyncProviderHolder(context, "com.selratia.base.provider.PjProvider", wakeLockController);
    }

    /**
     * Returns a new handler on every call. The runner and the starter therefore share one status,
     * and the guard in BaseSyncRunner, only when the caller gives both the same instance.
     */
    public SyncStatusHandler provideSyncStatusHandler() {
        return new SyncStatusHandler();
    }

    public SystemSync provideSystemSync() {
        return new SystemSync("com.selratia.base.provider.PjProvider");
    }

    public SyncAdapterImpl provideDataGatheringSyncAdapter(Context context, BaseSyncRunner syncRunner) {
        return new SyncAdapterImpl(context, syncRunner);
    }

    public SyncProviderHolder provideDataGatheringSyncDispatcherResourcesFactory(Context context, WakeLockController wlc) {
        return new SyncProviderHolder(context, "com.selratia.base.DATA_GATHERING", wlc);
    }

    public SyncStatusHandler provideDataGatheringSyncStatusHandler() {
        return new SyncStatusHandler();
    }

    public SystemSync provideDataGatheringSystemSync() {
        return new SystemSync("com.selratia.base.DATA_GATHERING");
    }

    /**
     * Returns the injected GatheringSyncRunner as is; unlike provideSyncRunner, it takes no status
     * handler here.
     */
    public BaseSyncRunner provideDataGatheringSyncRunner(GatheringSyncRunner runner) {
        return runner;
    }

    /**
     * The main runner gets the given status handler, which its performGuardedSync locks and
     * updates.
     */
    public BaseSyncRunner provideSyncRunner(Context context, SyncStatusHandler status) {
        return new PjSyncRunner(context, status);
    }

    public PowerManager.WakeLock providePartialWakeLock(PowerManager powerManager) {
        // A partial wake lock keeps the CPU running while letting the screen turn off.
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "partial_wake_lock");
    }

    public SyncTask provideTelephonyScanPostSyncAction(TelephonySyncTask telephonySyncTask) {
        return telephonySyncTask;
    }

    public SyncTask providePurgeLocalDeletesPostSyncAction(ContentBatchExecutor contentBatchExecutor) {
        return contentBatchExecutor;
    }

    public SyncTask provideDanglingUploadsCleanupPostSyncAction(StaleUploadCleaner staleUploadCleaner) {
        return staleUploadCleaner;
    }

    public SyncTask provideFilesCleanupPostSyncAction(FilesCleanupJob filesCleanupTask) {
        return filesCleanupTask;
    }

    public SyncTask provideSeekerCleanupPostSyncAction(ClearTableTask clearTableTask) {
        return clearTableTask;
    }
}
