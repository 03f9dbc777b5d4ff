/*
 * Outcome of a filter check: the shared Valid singleton, or Unsupported carrying a message and an
 * optional cause. Unsupported compares by value, so two results with equal message and equal
 * throwable are equal.
 */
package app.filter.check;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterCheckResult {

    public static final class Unsupported extends FilterCheckResult {
        public final String message;
        /**
         * Null when the failure comes from a rule rather than an exception; StatementCompileCheck
         * puts the caught exception here.
         */
        public final Throwable throwable;

        public Unsupported(String str, Throwable th2) {
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
            this.throwable = th2;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unsupported)) {
                return false;
            }
            Unsupported unsupported = (Unsupported) other;
            return Intrinsics.areEqual(this.message, unsupported.message) && Intrinsics.areEqual(this.throwable, unsupported.throwable);
        }

        @Override
        public final int hashCode() {
            // Combines the fields with the usual multiplier 31; a null throwable contributes 0.
            int iHashCode = this.message.hashCode() * 31;
            Throwable th2 = this.throwable;
            return iHashCode + (th2 == null ? 0 : th2.hashCode());
        }

        @Override
        public final String toString() {
            return "Unsupported(message=" + this.message + ", throwable=" + this.throwable + ")";
        }
    }

    public static final class Valid extends FilterCheckResult {
        /**
         * Valid has no state, so checks return this single instance instead of creating new ones.
         */
        public static final Valid INSTANCE = new Valid();
    }
}
