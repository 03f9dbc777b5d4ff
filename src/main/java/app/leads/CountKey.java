/*
 * Keys of the LeadsCounts map: one singleton key for the overall total and one value key per lead
 * status id, so both kinds of count share a single map.
 */
package app.leads;

public abstract class CountKey {

    /**
     * Has no equals override, so it matches only itself; look totals up with INSTANCE, because a
     * newly constructed TotalCountKey would miss every map lookup.
     */
    public static final class TotalCountKey extends CountKey {
        public static final TotalCountKey INSTANCE = new TotalCountKey();
    }

    public static final class StatusIdKey extends CountKey {
        public final long statusId;

        public StatusIdKey(long statusId) {
            this.statusId = statusId;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof StatusIdKey) {
                StatusIdKey statusIdKey = (StatusIdKey) obj;
                return this.statusId == statusIdKey.statusId;
            }
            return false;
        }

        /**
         * Agrees with equals, so a StatusIdKey(3) built anywhere finds the entry stored under
         * another StatusIdKey(3).
         */
        public final int hashCode() {
            return Long.hashCode(this.statusId);
        }

        public final String toString() {
            long id = this.statusId;
            return "StatusId(id=" + id + ')';
        }
    }
}
