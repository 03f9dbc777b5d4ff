/*
 * Tells whether overall stats exist. Available wraps one IxtaBexStats value, which may be null,
 * and Unavailable is a single shared instance.
 */
package app.ixtabex.state;

import com.selratia.base.ui.ixtabex.IxtaBexStats;

import kotlin.jvm.internal.Intrinsics;

public abstract class StatsState {

    public static final class Available extends StatsState {
        public final IxtaBexStats stats;

        public Available(IxtaBexStats ixtaBexStats) {
            this.stats = ixtaBexStats;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Available)) {
                    return false;
                }
                Available available = (Available) obj;
                if (!Intrinsics.areEqual(this.stats, available.stats)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            IxtaBexStats ixtaBexStats = this.stats;
            // A null stats value hashes to 0, which keeps hashCode consistent with equals, where
            // two null stats compare equal.
            if (ixtaBexStats != null) {
                return ixtaBexStats.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "Available(stats=" + this.stats + ")";
        }

        public Available() {
            // The no-argument form builds Available with null stats. It equals any other Available
            // built the same way, yet still differs from Unavailable.
            this(null);
        }
    }

    public static final class Unavailable extends StatsState {
        public static final Unavailable INSTANCE = new Unavailable();
    }
}
