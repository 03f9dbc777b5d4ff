/*
 * Serializable identifiers that wrap a long id, in two variants, lead and deal. Each variant
 * compares equal only to the same variant with the same value, hashes consistently with that
 * equality, and prints as its class name with the value.
 */
package source.id;

import java.io.Serializable;

public abstract class SourceId implements Serializable {

    public static final class LeadSourceId extends SourceId {
        public final long value;

        public LeadSourceId(long value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // The instanceof check is against the variant's own final class, so LeadSourceId(5)
            // never equals DealSourceId(5).
            if (!(o instanceof LeadSourceId)) return false;
            LeadSourceId that = (LeadSourceId) o;
            return value == that.value;
        }

        @Override
        public final int hashCode() {
            // Hashing only the value keeps equal ids in the same hash bucket, as equals requires.
            return Long.hashCode(value);
        }

        @Override
        public final String toString() {
            return "LeadSourceId(value=" + value + ")";
        }
    }

    public static final class DealSourceId extends SourceId {
        public final long value;

        public DealSourceId(long value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // DealSourceId(7) equals another DealSourceId(7) but never a LeadSourceId(7), because
            // this check rejects the other variant.
            if (!(o instanceof DealSourceId)) return false;
            DealSourceId that = (DealSourceId) o;
            return value == that.value;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(value);
        }

        @Override
        public final String toString() {
            return "DealSourceId(value=" + value + ")";
        }
    }
}
