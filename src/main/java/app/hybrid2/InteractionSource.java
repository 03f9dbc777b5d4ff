/*
 * Wraps a GatheringReporter; the constructor takes a SmartFilterCodec argument and discards it.
 */
package app.hybrid2;

import app.analytics.GatheringReporter;
import filters2.SmartFilterCodec;

public final class InteractionSource {
    public final GatheringReporter interactions;

    public InteractionSource(GatheringReporter interactionsSource, SmartFilterCodec ignored) {
        this.interactions = interactionsSource;
    }
}
