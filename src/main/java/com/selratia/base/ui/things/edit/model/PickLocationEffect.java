/*
 * Holds the effect that asks for a location to be picked for the field named by a FieldKey.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class PickLocationEffect {

    /**
     * The type argument appears only in the constructor; the stored field uses the raw FieldKey
     * type.
     */
    public static final class PickLocation<FieldIdentifier> extends PickLocationEffect {
        public final ViewIdentifier.FieldKey viewIdentifier;

        public PickLocation(ViewIdentifier.FieldKey<FieldIdentifier> viewIdentifier) {
            super();
            this.viewIdentifier = viewIdentifier;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PickLocation)) return false;

            PickLocation<?> that = (PickLocation<?>) other;

            // Equality uses the whole identifier's equals, while hashCode below uses only its key.
            if (!Intrinsics.areEqual(this.viewIdentifier, that.viewIdentifier))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the identifier's key field alone, so two effects that are equal must have
            // keys with equal hashes.
            return this.viewIdentifier.key.hashCode();
        }

        @Override
        public String toString() {
            return "PickLocation(viewIdentifier=" + this.viewIdentifier + ")";
        }
    }
}
