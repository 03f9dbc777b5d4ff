/*
 * One directed edge of sync-status propagation from one model to another. ReachableEntities
 * follows links whose from-model table matches the current entity's table, and endsPath decides
 * whether entities found through the link are only marked reached or are also queued for further
 * expansion.
 */
package app.sync;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import model.ChangeEvent;

public final class PathLink {
    public final ChangeEvent from;
    /**
     * True means entities reached through this link are recorded as reachable but never enqueued,
     * so the walk stops there.
     */
    public final boolean endsPath;
    public final ChangeEvent to;

    public PathLink(ChangeEvent from, ChangeEvent to, boolean endsPath) {
        Intrinsics.checkNotNullParameter(to, "to");
        this.from = from;
        this.to = to;
        this.endsPath = endsPath;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.from, ((PathLink) obj).from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, ((PathLink) obj).to)) {
            return false;
        }
        return this.endsPath == ((PathLink) obj).endsPath;
    }

    public final int hashCode() {
        int hashCode = this.from.hashCode() * 31;
        return Boolean.hashCode(this.endsPath) + ((this.to.hashCode() + hashCode) * 31);
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("PathLink(from=").append(this.from).append(", to=").append(this.to).append(", endsPath=");
        return Builders.appendBoolean(append, this.endsPath, ')');
    }
}
