/*
 * Plain holder for the collaborators that CallInviteManager receives: a phone lookup matcher, a
 * cached account fetcher, a CallFactory and a DataHolder2. Each field is set once and not
 * null-checked.
 */
package app.voice;

import app.shared.DataHolder2;
import com.selratia.base.CachedFetcher;
import com.selratia.base.provider.phonelookup.PhoneLookupMatcher;

public final class VoiceCallDependencies {
    public final PhoneLookupMatcher phoneLookup;
    public final CachedFetcher accountStore;
    public final CallFactory callRecorder;
    public final DataHolder2 audioRouter;

    public VoiceCallDependencies(PhoneLookupMatcher phoneLookup, CachedFetcher accountStore,
                                 CallFactory type, DataHolder2 audioRouter) {
        this.phoneLookup = phoneLookup;
        this.accountStore = accountStore;
        this.callRecorder = type;
        this.audioRouter = audioRouter;
    }
}
