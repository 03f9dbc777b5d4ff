/*
 * Tells whether per-card stats exist. Available wraps a list of IxtaBexCardStats and compares,
 * hashes and prints by that list alone. Unavailable is a single shared instance with no data.
 */
package app.ixtabex.state;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class CardStatsState {

    public static final class Available extends CardStatsState {
        public final List<IxtaBexCardStats> stats;

        public Available(List<IxtaBexCardStats> list) {
            this.stats = list;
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
            List<IxtaBexCardStats> list = this.stats;
            // A null list hashes to 0, which matches equals, where two Available objects with null
            // lists compare equal.
            if (list != null) {
                return list.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return Builders.appendClosing(new StringBuilder("Available(stats="), this.stats, ')');
        }
    }

    public static final class Unavailable extends CardStatsState {
        /**
         * Unavailable has no fields and no equals override, so compare it by identity with
         * INSTANCE.
         */
        public static final Unavailable INSTANCE = new Unavailable();
    }
}
