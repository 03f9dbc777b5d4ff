package app.voice;

import app.shared.DataHolder2;
import com.selratia.base.CachedFetcher;
import com.selratia.base.provider.phonelookup.PhoneLookup;

/**
 * Plain holder of the collaborators used for voice calls.
 */
public final class VoiceCallDependencies {
    public final PhoneLookup phoneLookup;
    public final CachedFetcher accountStore;
    public final CallFactory callRecorder;
    public final DataHolder2 audioRouter;

    /**
     * The constructor parameter named type is stored as callRecorder.
     */
    public VoiceCallDependencies(PhoneLookup phoneLookup, CachedFetcher accountStore,
                                 CallFactory type, DataHolder2 audioRouter) {
        this.phoneLookup = phoneLookup;
        this.accountStore = accountStore;
        this.callRecorder = type;
        this.audioRouter = audioRouter;
    }
}
