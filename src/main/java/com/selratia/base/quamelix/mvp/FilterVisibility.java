/*
 * A two-state value for the name filter: the Hidden singleton, or Visible holding the current
 * filter text. Visible compares and hashes by that text alone, so two separate Visible objects
 * with equal text count as the same state. Hidden defines no equals and so compares by identity
 * with its single INSTANCE.
 */
package com.selratia.base.quamelix.mvp;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public abstract class FilterVisibility {

    public static final class Hidden extends FilterVisibility {

        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class Visible extends FilterVisibility {

        /**
         * Never null, because the constructor checks it, which lets hashCode call filter.hashCode
         * without a guard.
         */
        public final String filter;

        public Visible(String str) {
            Intrinsics.checkNotNullParameter(str, "filter");
            this.filter = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Visible)) {
                return false;
            }
            Visible other = (Visible) obj;
            return Intrinsics.areEqual(this.filter, other.filter);
        }

        @Override
        public final int hashCode() {
            return this.filter.hashCode();
        }

        @Override
        public final String toString() {
            // For a filter of abc this produces Visible(filter=abc).
            return Builders.appendAndClose(new StringBuilder("Visible(filter="), this.filter, ')');
        }
    }
}
