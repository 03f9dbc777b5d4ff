/*
 * Events the enrollment screen acts on once: opening the lead editor with its URI and missing
 * merge tags, asking to confirm a stop, or reporting that an enrollment started. The two
 * argument-free events are singletons matched by type, while ShowEditLead compares by value.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import app.mailmerge.tags.MergeTag;

import java.util.List;

public abstract class EnrollmentEvent {

    public static final class ShowEditLead extends EnrollmentEvent {

        public final List<MergeTag> missingMergeTags;

        public final Uri uri;

        public ShowEditLead(Uri uri, List<MergeTag> missingMergeTags) {
            this.missingMergeTags = missingMergeTags;
            this.uri = uri;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShowEditLead)) return false;
            ShowEditLead showeditlead = (ShowEditLead) obj;
            if (!Intrinsics.areEqual(missingMergeTags, showeditlead.missingMergeTags)) return false;
            if (!Intrinsics.areEqual(uri, showeditlead.uri)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Both fields must be non-null for hashing, even though equals tolerates nulls.
            int result = missingMergeTags.hashCode();
            result = result*31 + uri.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "ShowEditLead(missingMergeTags=" + missingMergeTags + ", uri=" + uri + ")";
        }
    }

    public static final class ShowStopConfirmation extends EnrollmentEvent {

        /**
         * Shared instance; consumers test for this event with instanceof.
         */
        public static final ShowStopConfirmation INSTANCE = new ShowStopConfirmation();
    }

    public static final class EnrollmentStarted extends EnrollmentEvent {

        public static final EnrollmentStarted INSTANCE = new EnrollmentStarted();
    }
}
