/*
 * Value holder for a list of PathLink, with equality, hash and text all delegated to that list.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SyncStatusPropagation {
    public final List<PathLink> traverseLinks;

    public SyncStatusPropagation(List<PathLink> traverseLinks) {
        this.traverseLinks = traverseLinks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncStatusPropagation)) {
            return false;
        }
        SyncStatusPropagation otherSyncStatusPropagation = (SyncStatusPropagation) other;

        // Two instances are equal only when their lists hold equal links in the same order, so
        // reordering links changes both equality and hash.
        if (!Intrinsics.areEqual(this.traverseLinks, otherSyncStatusPropagation.traverseLinks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.traverseLinks.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SyncStatusPropagation(traverseLinks=");
        stringBuilder.append(this.traverseLinks);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
