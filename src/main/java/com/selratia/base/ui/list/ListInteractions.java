/*
 * Holds a GatheringReporter for list interactions and rejects a null one at construction.
 */
package com.selratia.base.ui.list;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;

public final class ListInteractions {
    public final GatheringReporter interactions;
    public ListInteractions(final GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }
}
