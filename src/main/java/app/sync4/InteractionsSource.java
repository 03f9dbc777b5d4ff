/*
 * ChangeMarker backed by the gathering reporter; ChangesProcessingHandler builds one per call and
 * hands it to the ChangesProcessor.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;
import app.sync.ChangeMarker;

public final class InteractionsSource implements ChangeMarker {

    public final GatheringReporter interactions;

    public InteractionsSource(final GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }

}
