/*
 * An immutable carrier for one interaction on its way to InteractionsStorer, which turns each
 * field into one column of the interactions table.
 */
package com.selratia.base.gathering;

import android.os.Bundle;

/** One gathered interaction as EventBuilder sends it: its type, JSON properties and extras. */
public final class GatheringEvent {
    public final GatheringContext.InteractionType type;
    public final String properties;
    public final Bundle extras;
    public final String correlationId;
    public final long timestamp;
    public final boolean silent;

    public GatheringEvent(GatheringContext.InteractionType type, String properties, Bundle extras, String correlationId,
                          long timestamp, boolean silent) {
        this.type = type;
        this.properties = properties;
        // The bundle is kept by reference, so changes made to it before the event is stored appear
        // in the stored extras.
        this.extras = extras;
        this.correlationId = correlationId;
        this.timestamp = timestamp;
        this.silent = silent;
    }
}
