/*
 * This finds the length of the longest merge-tag representation. It looks at predefined receiver
 * tags, predefined sender tags and the custom-field tags it is given. The one-argument constructor
 * copies the custom tags into mergeTags, then calls computeMaxLength. That method calls
 * buildAllTags to join all three groups and keeps the largest length in maxTagLength.
 */
package adapters;

import app.mailmerge.tags.PredefinedReceiverMergeTag;
import app.mailmerge.tags.PredefinedSenderMergeTag;
import app.mailmerge.tags.MergeTag;
import app.mailmerge.tags.StaticMergeTag;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MergeTagLengthCalculator {

    public int maxTagLength;
    /**
     * Holds a List<StaticMergeTag> after the one-argument constructor; the no-argument constructor
     * leaves it null and maxTagLength at 0.
     */
    public Object mergeTags;

    public MergeTagLengthCalculator(List<StaticMergeTag> customFieldMergeTags) {
        Intrinsics.checkNotNullParameter(customFieldMergeTags, "customFieldMergeTags");
        mergeTags = CollectionsKt.toList(customFieldMergeTags);
        computeMaxLength();
    }

    public List<MergeTag> buildAllTags() {
        // Joins three groups in order: receiver tags, then sender tags, then custom tags.
        SpreadBuilder spreadBuilder = new SpreadBuilder(3);
        spreadBuilder.addSpread(PredefinedReceiverMergeTag.values());
        spreadBuilder.addSpread(PredefinedSenderMergeTag.values());
        spreadBuilder.addSpread(((Collection<StaticMergeTag>) (List<StaticMergeTag>) mergeTags).toArray(new StaticMergeTag[0]));
        return CollectionsKt.listOf((MergeTag[]) spreadBuilder.toArray(new MergeTag[spreadBuilder.size()]));
    }

    // Stores the length of the longest merge tag representation.
    public void computeMaxLength() {
        final Iterable<MergeTag> allMergeTags = buildAllTags();

        final List<Integer> mergeTagLengths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allMergeTags, 10));
        for (MergeTag tag : allMergeTags) {
            mergeTagLengths.add(tag.getRepresentation().length());
        }

        // For example, lengths 6, 12 and 9 give 12; with no tags at all, maxOrNull returns null
        // and checkNotNull throws.
        final Integer maxLength = CollectionsKt.maxOrNull(mergeTagLengths);
        Intrinsics.checkNotNull(maxLength);
        maxTagLength = maxLength;
    }

    public MergeTagLengthCalculator() {}
}
