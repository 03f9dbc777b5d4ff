/*
 * Bundles the ORM and content resolver that BackoffSyncer uses to read and write backoff rows. It
 * also defines BackoffTableEntry, the key of one pending backoff: a table name, a local row id and
 * a checksum. Column annotations name the stored column for each field. Entries compare as values,
 * so a set collapses equal ones.
 */
package sync;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

import org.chalup.microorm.annotations.Column;

import hashing.HashCodes;

public final class BackoffTableSync {
    public final MicroOrm microOrm;
    public final ContentResolver resolver;

    public static final class BackoffTableEntry {
        @Column("entry_table")
        private final String entryTable;
        @Column("entry_local_id")
        private final long entryLocalId;
        @Column("checksum")
        private final String entryChecksum;

        public BackoffTableEntry(String table, long localId, String checksum) {
            this.entryTable = table;
            this.entryLocalId = localId;
            this.entryChecksum = checksum;
        }

        /**
         * The componentN accessors return the same fields as the getters and serve positional
         * unpacking in BackoffSyncer.
         */
        public final String component1() {
            return this.entryTable;
        }

        public final long component2() {
            return this.entryLocalId;
        }

        public final String component3() {
            return this.entryChecksum;
        }

        public final String getChecksum() {
            return this.entryChecksum;
        }

        public final long getLocalId() {
            return this.entryLocalId;
        }

        public final String getTable() {
            return this.entryTable;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BackoffTableEntry)) {
                return false;
            }
            BackoffTableEntry backoffTableEntry = (BackoffTableEntry) obj;
            // All three fields take part, so entries that differ only in checksum are distinct and
            // both stay in a set.
            if (!Intrinsics.areEqual(this.entryTable, backoffTableEntry.entryTable)) {
                return false;
            }
            if (this.entryLocalId != backoffTableEntry.entryLocalId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.entryChecksum, backoffTableEntry.entryChecksum)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the table hash and local id through HashCodes.mixLong, then adds the
            // checksum hash; equal entries get equal hashes because all three fields feed into it.
            int hash = HashCodes.mixLong(this.entryTable.hashCode() * 31, 31, this.entryLocalId);
            return this.entryChecksum.hashCode() + hash;
        }

        @Override
        public final String toString() {
            return "BackoffTableEntry(table=" + component1() + ", localId=" + component2() + ", checksum=" + component3() + ")";
        }
    }

    public BackoffTableSync(ContentResolver resolver, MicroOrm microOrm) {
        this.microOrm = microOrm;
        this.resolver = resolver;
    }
}
