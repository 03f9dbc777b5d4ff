/*
 * Identifies a working list either by a local id or by a server id, with value equality so keys
 * can be compared and removed from stored lists. The two kinds never equal each other even when
 * they hold the same number. WorkingListKeys turns each kind into the prefixed text stored in
 * preferences.
 */
package app.lambdas;

import app.agenda.Builders;

public abstract class WorkingListKey {

    public static final class ServerId extends WorkingListKey {
        public final long serverId;

        public ServerId(long serverId) {
            this.serverId = serverId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof check makes ServerId(5) unequal to LocalId(5), keeping the two id
            // spaces apart.
            if (!(other instanceof ServerId)) {
                return false;
            }
            return this.serverId == ((ServerId) other).serverId;
        }

        public final int hashCode() {
            // The hash agrees with equals, so equal keys land together in maps and sets.
            return Long.hashCode(this.serverId);
        }

        public final String toString() {
            long serverId = this.serverId;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("SmartListServerId(serverId=");
            return Builders.appendClosing(sb2, serverId, ')');
        }
    }

    public static final class LocalId extends WorkingListKey {
        public final long localId;

        public LocalId(long localId) {
            this.localId = localId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LocalId)) {
                return false;
            }
            return this.localId == ((LocalId) other).localId;
        }

        public final int hashCode() {
            return Long.hashCode(this.localId);
        }

        public final String toString() {
            long localId = this.localId;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("WorkingListLocalId(localId=");
            return Builders.appendClosing(sb2, localId, ')');
        }
    }
}
