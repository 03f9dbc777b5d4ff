package app.settings.state;

import app.documentsettings.DocumentsSizeProvider;
import app.emailsettings.EmailSettingsMetadata;
import app.onboarding.MultiCallback;
import app.shared.DataHolder2;
import app.sync4.CrossProcessSyncStorage;

import com.selratia.base.engage.EngageAccountPreferencesHolder;

/**
 * Immutable holder for the dependencies used by settings sync state. Fields are assigned exactly
 * as passed, with no null checks.
 */
public final class SyncDependencies2 {
    public final DataHolder2 dataStore;
    public final SyncStatusStore syncStatusStore;
    public final SyncDependencies syncController;
    public final MetadataSyncDependencies syncConfig;
    public final DocumentsSizeProvider locationProvider;
    public final EngageAccountPreferencesHolder engagementTracker;
    public final EmailSettingsMetadata featureFlags;
    public final MultiCallback preferenceHelper;
    public final CrossProcessSyncStorage workScheduler;

    /**
     * Every parameter has a distinct type, so passing two arguments in the wrong order does not
     * compile.
     */
    public SyncDependencies2(
            DataHolder2 dataStore,
            SyncStatusStore syncStatusStore,
            SyncDependencies syncController,
            MetadataSyncDependencies syncConfig,
            DocumentsSizeProvider locationProvider,
            EngageAccountPreferencesHolder engagementTracker,
            EmailSettingsMetadata featureFlags,
            MultiCallback preferenceHelper,
            CrossProcessSyncStorage workScheduler) {
        this.dataStore = dataStore;
        this.syncStatusStore = syncStatusStore;
        this.syncController = syncController;
        this.syncConfig = syncConfig;
        this.locationProvider = locationProvider;
        this.engagementTracker = engagementTracker;
        this.featureFlags = featureFlags;
        this.preferenceHelper = preferenceHelper;
        this.workScheduler = workScheduler;
    }
}
