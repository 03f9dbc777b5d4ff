/*
 * Immutable pair of display strings, primary and secondary, for one card statistic, with value
 * equality over both strings.
 */
package app.ixtabex.state;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class IxtaBexCardStats {
    public final String primary;
    public final String secondary;

    public IxtaBexCardStats(String str, String str2) {
        // Both strings are required, which lets hashCode call hashCode on them with no null check.
        Intrinsics.checkNotNullParameter(str, "primary");
        Intrinsics.checkNotNullParameter(str2, "secondary");
        this.primary = str;
        this.secondary = str2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof IxtaBexCardStats)) {
                return false;
            }
            IxtaBexCardStats ixtaBexCardStats = (IxtaBexCardStats) obj;
            if (!Intrinsics.areEqual(this.primary, ixtaBexCardStats.primary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.secondary, ixtaBexCardStats.secondary)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Example: primary "a" (hash 97) and secondary "b" (hash 98) give 97*31 + 98 = 3105.
        return this.secondary.hashCode() + (this.primary.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("IxtaBexCardStats(primary=");
        sb2.append(this.primary);
        sb2.append(", secondary=");
        return Builders.appendClosing(sb2, this.secondary, ')');
    }
}
