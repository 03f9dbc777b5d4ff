/*
 * Loading states used by the hybrid loaders. Loaded, Loading and Empty have no fields and are used
 * through their INSTANCE singletons. The default equals compares them by identity, so only the
 * singleton matches the equality checks elsewhere. Failed carries a FailureReason, and two Failed
 * values are equal when their reasons are the same.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadingStatus {

    public static final class Failed extends LoadingStatus {

        public final FailureReason reason;

        public Failed(FailureReason reason) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object other) {
            return this == other || other instanceof Failed && reason == ((Failed) other).reason;
        }

        @Override
        public final int hashCode() {
            return reason.hashCode();
        }

        @Override
        public final String toString() {
            return "Failed(reason=" + reason + ')';
        }
    }

    public static final class Loaded extends LoadingStatus {

        public static final Loaded INSTANCE = new Loaded();
    }

    public static final class Loading extends LoadingStatus {

        public static final Loading INSTANCE = new Loading();
    }

    public static final class Empty extends LoadingStatus {
        public static final Empty INSTANCE = new Empty();
    }
}
