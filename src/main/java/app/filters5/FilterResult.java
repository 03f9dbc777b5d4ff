/*
 * Models the outcome of resolving a filter as three subclasses: Supported wraps a FilterDefinition
 * and compares by that value, while Ignored and Unsupported are shared singletons.
 */
package app.filters5;

import app.filter3.FilterDefinition;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterResult {

    public static final class Supported extends FilterResult {
        public final FilterDefinition filterDefinition;

        public Supported(FilterDefinition filterDefinition) {
            this.filterDefinition = filterDefinition;
        }

        public final int hashCode() {
            return this.filterDefinition.hashCode();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Supported)) {
                return false;
            }
            Supported supported = (Supported) obj;
            // Intrinsics.areEqual is a null-tolerant equals, so two instances match exactly when
            // their definitions are equal.
            if (!Intrinsics.areEqual(this.filterDefinition, supported.filterDefinition)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "FilterSupported(filterDefinition=" + this.filterDefinition + ')';
        }
    }

    public static final class Ignored extends FilterResult {
        /**
         * There is no equals override, so comparisons only hold when callers use this shared
         * instance; the same applies to Unsupported.
         */
        public static final Ignored instance = new Ignored();
    }

    public static final class Unsupported extends FilterResult {
        public static final Unsupported instance = new Unsupported();
    }
}
