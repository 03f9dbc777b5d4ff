/*
 * Four product states used by ProductInfo: three variants identify an existing product by local
 * id, while New wraps a CreatedProductInfo. Each variant overrides equals, hashCode and toString.
 * Equality first checks the variant's own class, so states of different kinds never compare equal
 * even when they carry the same id.
 */
package app.bookings;

import com.selratia.base.ui.products.CreatedProductInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProductStatus {

    public static final class Assigned extends ProductStatus {
        public final long localId;

        public Assigned(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Assigned)) {
                return false;
            } else {
                Assigned assigned = (Assigned) other;
                return this.localId == assigned.localId;
            }
        }

        @Override
        public final int hashCode() {
            // Long.hashCode folds the high 32 bits into the low ones (value ^ value >>> 32), so
            // non-negative ids below 2^31 hash to themselves; Assigned(5) hashes to 5.
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            return "Assigned(localId=" + this.localId + ")";
        }
    }

    public static final class Default extends ProductStatus {
        public final long localId;

        public Default(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Default)) {
                return false;
            } else {
                Default default0 = (Default) other;
                // Default(5) and Assigned(5) share hash 5 but are unequal because the instanceof
                // check names Default, so sets and maps keep them apart.
                return this.localId == default0.localId;
            }
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            return "Default(localId=" + this.localId + ")";
        }
    }

    public static final class New extends ProductStatus {
        /**
         * Holds the newly created product's data instead of an id; it is the only variant whose
         * constructor null-checks its field.
         */
        public final CreatedProductInfo createdProduct;

        public New(CreatedProductInfo createdProduct) {
            Intrinsics.checkNotNullParameter(createdProduct, "createdProduct");
            this.createdProduct = createdProduct;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof New)) {
                return false;
            } else {
                New new0 = (New) other;
                return Intrinsics.areEqual(this.createdProduct, new0.createdProduct);
            }
        }

        @Override
        public final int hashCode() {
            // Delegates entirely to CreatedProductInfo's hashCode, matching equals, which compares
            // only that field.
            return this.createdProduct.hashCode();
        }

        @Override
        public final String toString() {
            return "New(createdProduct=" + this.createdProduct + ")";
        }
    }

    public static final class Removed extends ProductStatus {
        public final long localId;

        public Removed(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Removed)) {
                return false;
            } else {
                Removed removed = (Removed) other;
                // Compares only ids within Removed, so Removed(7) and Assigned(7) remain distinct
                // values.
                return this.localId == removed.localId;
            }
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            return "Removed(localId=" + this.localId + ")";
        }
    }
}
