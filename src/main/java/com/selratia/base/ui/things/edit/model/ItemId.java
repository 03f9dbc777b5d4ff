/*
 * Item identifier that is either numeric or a string; each of the two kinds is a value class
 * compared by its id.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class ItemId {

    public static final class NumericItemId extends ItemId {
        public final long id;

        public NumericItemId(long id) {
            this.id = id;
        }

        public boolean equals(Object obj) {
            // Kinds never mix: NumericItemId(5) is not equal to StringItemId("5").
            return this == obj ? true : !(obj instanceof NumericItemId) ? false : this.id == ((NumericItemId) obj).id;
        }

        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits with XOR, so id 1 hashes to 1, and id
            // 4294967296 also hashes to 1.
            return Long.hashCode(this.id);
        }

        public String toString() {
            return "NumericItemId(id=" + this.id + ')';
        }
    }

    public static final class StringItemId extends ItemId {
        public final String id;

        public StringItemId(String id) {
            // A null string fails here, so id is never null in equals and hashCode.
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        public boolean equals(Object obj) {
            return this == obj ? true : !(obj instanceof StringItemId) ? false : Intrinsics.areEqual(this.id, ((StringItemId) obj).id);
        }

        public int hashCode() {
            return this.id.hashCode();
        }

        public String toString() {
            return "StringItemId(id=" + this.id + ')';
        }
    }
}
