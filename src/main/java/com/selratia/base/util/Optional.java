/*
 * Two-case optional value: Absent is one shared instance and Present carries a value, with
 * value-based equality, hashing and text.
 */
package com.selratia.base.util;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public abstract class Optional<T> {

    /**
     * Has no equals override, so it compares by identity; code matches it with instanceof or
     * against INSTANCE.
     */
    public static final class Absent extends Optional {
        public static final Absent INSTANCE = new Absent();
    }

    public static final class Present<T> extends Optional<T> {
        public final T value;

        public Present(T t) {
            this.value = t;
        }

        /**
         * Two Present objects are equal when their values are equal, compared null-safely, so
         * Present(null) equals Present(null).
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Present)) {
                return false;
            }
            Present present = (Present) obj;
            if (!Intrinsics.areEqual(this.value, present.value)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            T t = this.value;
            // A null value hashes to 0, which keeps hashing in step with the null-safe equals.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        public final String toString() {
            return Builders.appendWithSuffix(new StringBuilder("Present(value="), this.value, ')');
        }
    }
}
