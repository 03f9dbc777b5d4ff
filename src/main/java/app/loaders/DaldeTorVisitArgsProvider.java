/*
 * Declares one accessor for the arguments of the visit screen. Its nested value class wraps the
 * visit Uri, and its equality, hash and text form all depend on that Uri alone.
 */
package app.loaders;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public interface DaldeTorVisitArgsProvider {

    DaldeTorVisitModelArgs getArgs();

    public final class DaldeTorVisitModelArgs {
        public final Uri visitUri;

        /**
         * hashCode calls visitUri.hashCode() directly, so it throws for a null Uri, while equals
         * compares null values without error.
         */
        public DaldeTorVisitModelArgs(Uri uri) {
            this.visitUri = uri;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DaldeTorVisitModelArgs)) {
                return false;
            }
            // Intrinsics.areEqual is a null-safe equals, so two instances holding the same Uri are
            // equal.
            if (!Intrinsics.areEqual((Object) this.visitUri, (Object) ((DaldeTorVisitModelArgs) obj).visitUri)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.visitUri.hashCode();
        }

        @Override
        public final String toString() {
            return "DaldeTorVisitModelArgs(visitUri=" + this.visitUri + ")";
        }
    }
}
