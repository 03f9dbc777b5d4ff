/*
 * Models an object's sync state as one of two nested subclasses: NotSynced, which carries the
 * earliest not-synced time and its errors, or the single Synced instance.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.ArrayList;

public abstract class SyncStatus {

    public static final class NotSynced extends SyncStatus {
        public final long notSyncedSince;
        public final ArrayList<SyncError> errors;

        /**
         * The list is stored as given, so later changes to it show in equals and hashCode.
         */
        public NotSynced(long notSyncedSince, ArrayList<SyncError> arrayList) {
            this.notSyncedSince = notSyncedSince;
            this.errors = arrayList;
        }

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof NotSynced)) {
                return false;
            }
            NotSynced notSynced = (NotSynced)object;
            if (this.notSyncedSince != notSynced.notSyncedSince) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errors, notSynced.errors)) {
                return false;
            }
            return true;
        }

        final public int hashCode() {
            int sinceHash = Long.hashCode(this.notSyncedSince);
            // Computes 31 times the time's hash plus the list's element-wise hash, so a time of 0
            // with an empty list gives 0 + 1 = 1.
            return this.errors.hashCode() + sinceHash * 31;
        }

        final public String toString() {
            StringBuilder stringBuilder = new StringBuilder("NotSynced(notSyncedSince=");
            stringBuilder.append(this.notSyncedSince);
            stringBuilder.append(", errors=");
            return Builders.appendClosing(stringBuilder, this.errors, ')');
        }
    }

    public static final class Synced extends SyncStatus {
        public static final Synced INSTANCE = new Synced();

        private Synced() {
        }
    }

    /**
     * Package-private, so only classes in this package, such as the two nested ones, can extend
     * it.
     */
    SyncStatus()
    {

    }
}
