/*
 * Closed set of outcomes for a resolution check: nothing needed, a resolvable error carrying an
 * int status, or unresolvable. The two stateless cases are singletons, compared by identity.
 * ResolvableError compares by its status.
 */
package app.working.ui;

import jq.StringBuilderHelper;

public abstract class ResolutionState {

    public static final class NoResolutionNeeded extends ResolutionState {
        /**
         * Only this instance is created here, so callers can compare it with == or instanceof.
         */
        public static final NoResolutionNeeded instance = new NoResolutionNeeded();
    }

    public static final class ResolvableError extends ResolutionState {
        public final int status;

        public ResolvableError(int i) {
            this.status = i;
        }

        /**
         * Two errors are equal exactly when their status codes match, for example
         * ResolvableError(6) equals another ResolvableError(6).
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResolvableError)) {
                return false;
            }
            ResolvableError other = (ResolvableError) obj;
            return this.status == other.status;
        }

        @Override
        public final int hashCode() {
            // Hashing only the status keeps hashCode consistent with equals.
            return Integer.hashCode(this.status);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendIndexAndChar(new StringBuilder("ResolvableError(status="), this.status, ')');
        }
    }

    public static final class UnresolvableState extends ResolutionState {
        public static final UnresolvableState instance = new UnresolvableState();
    }
}
