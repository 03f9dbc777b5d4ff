/*
 * Holds the set of merge tags that is given at construction as the valid ones.
 */
package validation;

import java.util.Set;

import app.mailmerge.tags.MergeTag;

public final class MergeTagsValidator {
    public final Set<MergeTag> validTags;

    public MergeTagsValidator(Set<MergeTag> validTags) {
        this.validTags = validTags;
    }
}
