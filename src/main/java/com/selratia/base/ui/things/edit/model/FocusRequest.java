/*
 * Closed set of focus instructions for the edit form: move focus to one field, or clear it.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class FocusRequest {

    public static final class FocusOnField<T> extends FocusRequest {
        public final ViewIdentifier<T> viewIdentifier;

        /**
         * The unchecked cast widens the wildcard type without copying; hashCode needs a non-null
         * identifier.
         */
        public FocusOnField(ViewIdentifier<? extends T> fieldIdentifier) {
            this.viewIdentifier = (ViewIdentifier<T>) fieldIdentifier;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof FocusOnField) && Intrinsics.areEqual(this.viewIdentifier, ((FocusOnField) obj).viewIdentifier);
            }
            return true;
        }

        public final int hashCode() {
            return this.viewIdentifier.hashCode();
        }

        public final String toString() {
            return "FocusOnField(viewIdentifier=" + this.viewIdentifier + ')';
        }
    }

    public static final class FocusCleared extends FocusRequest {
        /**
         * Stateless with identity equality, so compare against NONE instead of creating instances.
         */
        public static final FocusCleared NONE = new FocusCleared();
    }
}
