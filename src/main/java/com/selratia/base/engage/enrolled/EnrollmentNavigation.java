/*
 * Navigation values carried by the view model's navigation stream, which the activity subscribes
 * to while started. Close is one shared instance. ShowDetails pairs an enrollment id with a Uri
 * and compares by both.
 */
package com.selratia.base.engage.enrolled;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class EnrollmentNavigation {

    public static final class Close extends EnrollmentNavigation {
        public static final Close INSTANCE = new Close();
    }

    public static final class ShowDetails extends EnrollmentNavigation {
        public final long enrollmentId;
        public final Uri uri;

        public ShowDetails(long enrollmentId, Uri uri) {
            this.enrollmentId = enrollmentId;
            this.uri = uri;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowDetails)) {
                return false;
            }
            ShowDetails showDetails = (ShowDetails) obj;
            if (this.enrollmentId != showDetails.enrollmentId) {
                return false;
            }
            // areEqual tolerates a null uri on either side, so two ShowDetails with null uris and
            // the same id are equal.
            return Intrinsics.areEqual(this.uri, showDetails.uri);
        }

        @Override
        public final int hashCode() {
            // The result is 31 times the id hash plus the uri hash. Unlike equals, this needs a
            // non-null uri, because uri.hashCode() is called directly.
            return this.uri.hashCode() + (Long.hashCode(this.enrollmentId) * 31);
        }

        @Override
        public final String toString() {
            return "ShowDetails(enrollmentId=" + this.enrollmentId + ", uri=" + this.uri + ')';
        }
    }
}
