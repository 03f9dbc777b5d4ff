/*
 * Sync handler for voice preferences. Once a sync finishes, it reapplies the voice call state
 * through a VoiceCallStateUpdater that is created on the first finish and reused after that.
 */
package app.sync3;

import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.provider.ProviderContract;

import app.sync2.SyncData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceCallSync extends BaseSyncHandler<VoicePreference> {
    public final Lazy<VoiceCallStateUpdater> callUpdater = LazyKt.lazy(VoiceCallUpdaterFactory.INSTANCE);

    public VoiceCallSync() {
        super(ProviderContract.VoicePreferences.CONTENT_URI);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        this.callUpdater.getValue().updateVoiceCallState();
    }
}
