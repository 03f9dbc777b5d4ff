/*
 * Models the outcome of a merge tag check as one of three subclasses: stateless Valid and Invalid,
 * each with a shared INSTANCE, and MissingMergeTags, which carries a set of MergeTag values.
 * Callers branch on the subclass. Valid and Invalid keep Object's identity equality, so
 * comparisons depend on using INSTANCE.
 */
package app.enrollment2;

import app.agenda.Builders;
import app.mailmerge.tags.MergeTag;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class MergeTagsValidationResult {

    public static final class Invalid extends MergeTagsValidationResult {
        public static final Invalid INSTANCE = new Invalid();
    }

    public static final class MissingMergeTags extends MergeTagsValidationResult {
        public final Set<MergeTag> missingTags;

        public MissingMergeTags(Set<? extends MergeTag> set) {
            this.missingTags = (Set<MergeTag>) set;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MissingMergeTags)) {
                return false;
            }
            // Set equality ignores element order, so two results holding the same tags are equal.
            // areEqual also tolerates a null set.
            return Intrinsics.areEqual(this.missingTags, ((MissingMergeTags) obj).missingTags);
        }

        @Override
        public final int hashCode() {
            return this.missingTags.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("MissingMergeTags(missingTags=");
            return Builders.appendClosing(sb2, this.missingTags, ')');
        }
    }

    public static final class Valid extends MergeTagsValidationResult {
        public static final Valid INSTANCE = new Valid();
    }
}
