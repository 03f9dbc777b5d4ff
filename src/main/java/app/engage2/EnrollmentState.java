/*
 * Two-case state for enrollments. AvailableEnrollments wraps a preview and takes its equality and
 * hash from that preview, while Empty is one shared instance for the case with nothing to show.
 */
package app.engage2;

import kotlin.jvm.internal.Intrinsics;
import app.enrollment2.EnrollmentPreview;

public abstract class EnrollmentState {
    public static final class AvailableEnrollments extends EnrollmentState {
        public final EnrollmentPreview preview;

        public AvailableEnrollments(EnrollmentPreview enrollmentPreview) {
            this.preview = enrollmentPreview;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AvailableEnrollments)) {
                return false;
            }
            // Compares previews with a null-tolerant equals, yet hashCode below calls
            // preview.hashCode directly, so hashing needs a non-null preview.
            return Intrinsics.areEqual(this.preview, ((AvailableEnrollments) obj).preview);
        }

        @Override
        public final int hashCode() {
            return this.preview.hashCode();
        }

        @Override
        public final String toString() {
            return "AvailableEnrollments(preview=" + this.preview + ")";
        }
    }

    public static final class Empty extends EnrollmentState {
        /**
         * Empty has no fields and no equals override, so every Empty value is this one instance.
         */
        public static final Empty INSTANCE = new Empty();
    }
}
