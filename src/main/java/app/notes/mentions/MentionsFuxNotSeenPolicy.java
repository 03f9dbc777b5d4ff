/*
 * Makes the mentions FUX eligible only while the FUX preferences store has no flag set under the
 * mentions_fux_tag key, the same key MentionsFuxDisplay gives its view.
 */
package app.notes.mentions;

import kotlin.jvm.internal.Intrinsics;
import fux.FuxPreferencesStore;

public final class MentionsFuxNotSeenPolicy implements MentionsFuxCondition {
    public final FuxPreferencesStore preferencesStore;

    @Override // app.notes.mentions.MentionsFuxCondition
    public final boolean isEligible() {
        return !this.preferencesStore.isFlagSet(null, "mentions_fux_tag");
    }

    public MentionsFuxNotSeenPolicy(FuxPreferencesStore fuxPreferencesStore) {
        Intrinsics.checkNotNullParameter(fuxPreferencesStore, "fuxPreferencesStore");
        this.preferencesStore = fuxPreferencesStore;
    }
}
