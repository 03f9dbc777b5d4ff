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
public final class SettingsModel {
    public final DataHolder2 voiceSource;
    public final SyncStatusStore syncStatusSource;
    public final SyncDependencies contentStateSource;
    public final MetadataSyncDependencies productsSource;
    public final DocumentsSizeProvider activeClientsSource;
    public final EngageAccountPreferencesHolder accountPreferences;
    public final EmailSettingsMetadata mobileEmailSource;
    public final MultiCallback onboardingSource;
    public final CrossProcessSyncStorage notesSource;

    /**
     * Every parameter has a distinct type, so passing two arguments in the wrong order does not
     * compile.
     */
    public SettingsModel(
            DataHolder2 voiceSource,
            SyncStatusStore syncStatusSource,
            SyncDependencies contentStateSource,
            MetadataSyncDependencies productsSource,
            DocumentsSizeProvider activeClientsSource,
            EngageAccountPreferencesHolder accountPreferences,
            EmailSettingsMetadata mobileEmailSource,
            MultiCallback onboardingSource,
            CrossProcessSyncStorage notesSource) {
        this.voiceSource = voiceSource;
        this.syncStatusSource = syncStatusSource;
        this.contentStateSource = contentStateSource;
        this.productsSource = productsSource;
        this.activeClientsSource = activeClientsSource;
        this.accountPreferences = accountPreferences;
        this.mobileEmailSource = mobileEmailSource;
        this.onboardingSource = onboardingSource;
        this.notesSource = notesSource;
    }
}
