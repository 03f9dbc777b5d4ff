/*
 * Guava predicate matching a PipelineInfo whose localId equals the given value; a non-PipelineInfo
 * argument fails the cast.
 */
package com.selratia.base.pipelines;

import com.google.common.base.Predicate;

public final class PipelineLocalIdPredicate implements Predicate {
    public final long localId;

    public PipelineLocalIdPredicate(long localId) {
        this.localId = localId;
    }

    public final boolean apply(Object obj) {
        return ((PipelineInfo) obj).localId == this.localId;
    }
}
