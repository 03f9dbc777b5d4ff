/*
 * Turns merge tag placeholders typed or pasted into an editable into MergeTagSpan badges, and can
 * refresh existing badges. onTextChanged records where the last change started and how long it
 * was. afterTextChanged then scans only that inserted text and places a span over each placeholder
 * found. Each badge shows the tag's resolved value and is colored by whether the validator accepts
 * the tag. resolveMergeTagSpans rebuilds every span in the text against the current set of valid
 * tags.
 */
package app.mergetags;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

import androidx.fragment.app.FragmentActivity;

import app.mailmerge.tags.MergeTag;
import app.mailmerge.tags.StaticMergeTag;
import adapters.MergeTagLengthCalculator;
import app.onboarding.MultiCallback;
import app.helpers.ArrayUtils;
import validation.MergeTagsValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class MergeTagTextWatcher implements TextWatcher {

    public final FragmentActivity context;
    public final MergeTagLengthCalculator mergeTagsCollection;
    public final MergeTagsValidator mergeTagsValidator;
    public final MultiCallback mergeTagsInTextFinder;
    /**
     * Set by onTextChanged and read by the following afterTextChanged, so they describe only the
     * latest change.
     */
    public int changeStart;
    public int changeCount;
    /**
     * Public settings applied to each new badge; they stay 0 until a caller assigns them.
     */
    public float textSize;
    public float textScaleX;

    public MergeTagTextWatcher(FragmentActivity context, MergeTagLengthCalculator mergeTagsCollection, MergeTagsValidator mergeTagsValidator, MultiCallback mergeTagsInTextFinder) {
        this.context = context;
        this.mergeTagsCollection = mergeTagsCollection;
        this.mergeTagsValidator = mergeTagsValidator;
        this.mergeTagsInTextFinder = mergeTagsInTextFinder;
    }

    /**
     * Returns the display text of the first span whose selected flag is false, meaning a tag the
     * validator rejected. Returns null when there are no spans or every span is accepted.
     */
    public static String findRepresentation(Editable editable) {
        MergeTagSpan[] mergeTagSpans = editable.getSpans(0, editable.length(), MergeTagSpan.class);
        MergeTagSpan selectedSpan = null;
        for (MergeTagSpan span : mergeTagSpans) {
            if (!span.selected) {
                selectedSpan = span;
                break;
            }
        }
        return selectedSpan != null ? selectedSpan.text : null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only insertions of at least maxTagLength characters are scanned; for example, with
        // maxTagLength 12, a single typed character or a 5-character paste adds no span.
        if (changeCount >= mergeTagsCollection.maxTagLength) {
            int changeEnd = changeStart + changeCount;
            String changedText = editable.toString().substring(changeStart, changeEnd);
            // The whole text was replaced and already carries spans: leave it as it is.
            if (changeStart == 0 && changeEnd == editable.length()) {
                Object[] spans = editable.getSpans(changeStart, changeEnd, MergeTagSpan.class);
                if (spans.length != 0) {
                    return;
                }
            }
            // Positions are relative to changedText, so each one is shifted by changeStart below.
            for (MergeTagPosition mergeTagPosition : (ArrayList<MergeTagPosition>) mergeTagsInTextFinder.findPlaceholders(changedText)) {
                int startIndex = mergeTagPosition.startingIndex;
                Resources resources = context.getResources();

                // A tag that resolves to null gets empty badge text rather than failing.
                String resolvedTagValue = mergeTagPosition.mergeTag.resolve(resources);
                if (resolvedTagValue == null) {
                    resolvedTagValue = "";
                }
                Set<MergeTag> mergeTagNamesToValidate = mergeTagsValidator.validTags;
                // With no valid tag set configured, every tag counts as valid.
                boolean isMergeTagValid = mergeTagNamesToValidate == null || mergeTagNamesToValidate.contains(mergeTagPosition.mergeTag);
                MergeTagSpan mergeTagSpan = new MergeTagSpan(context, resolvedTagValue, isMergeTagValid, textSize, textScaleX, null);
                mergeTagSpan.createDrawable();
                int spanStart = startIndex + changeStart;
                // Example: a change starting at 5 with a tag at index 3 whose representation has
                // 10 characters puts the span over 8 to 18. EXCLUSIVE_EXCLUSIVE keeps text typed
                // at either edge out of the span.
                editable.setSpan(mergeTagSpan, spanStart, spanStart + mergeTagPosition.mergeTag.getRepresentation().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void resolveMergeTagSpans(Editable editable) {
        MergeTagSpan[] mergeTagSpans = editable.getSpans(0, editable.length(), MergeTagSpan.class);
        for (MergeTagSpan mergeTagSpan : mergeTagSpans) {
            // Start and end are read before removeSpan, because after removal the editable no
            // longer reports them.
            int spanStart = editable.getSpanStart(mergeTagSpan);
            int spanEnd = editable.getSpanEnd(mergeTagSpan);
            // The covered text is the raw placeholder, since the badge changes only how that text
            // is drawn.
            String representation = editable.subSequence(spanStart, spanEnd).toString();
            editable.removeSpan(mergeTagSpan);
            MergeTagLengthCalculator mergeTagsCollection = this.mergeTagsCollection;
            MergeTag mergeTag = null;
            // Custom field tags are matched by exact representation against the calculator's tags,
            // and no match leaves the tag null; any other text is parsed.
            if (ArrayUtils.isCustomFieldTag(representation)) {
                Iterator<StaticMergeTag> it = ((List<StaticMergeTag>) mergeTagsCollection.mergeTags).iterator();
                while (it.hasNext()) {
                    StaticMergeTag mergeTag2 = it.next();
                    if (Objects.equals(mergeTag2.representation, representation)) {
                        mergeTag = mergeTag2;
                        break;
                    }
                }
            } else {
                mergeTag = ArrayUtils.parseMergeTag(representation);
            }
            boolean isMergeTagValid = true;
            Set<MergeTag> mergeTagNamesToValidate = mergeTagsValidator.validTags;
            if (mergeTagNamesToValidate != null) {
                // When a valid set exists, a tag that could not be recognised counts as invalid.
                isMergeTagValid = mergeTag != null && mergeTagNamesToValidate.contains(mergeTag);
            }
            mergeTagSpan.selected = isMergeTagValid;
            mergeTagSpan.createDrawable();
            boolean selected = mergeTagSpan.selected;
            BitmapDrawable drawable = mergeTagSpan.drawable;
            FragmentActivity context = mergeTagSpan.activity;
            float scaleX = mergeTagSpan.textScaleX;
            String tagText = mergeTagSpan.text;
            float fontSize = mergeTagSpan.textSize;
            // A new span carrying the old span's fields and its freshly built drawable is set over
            // the same range, in place of the removed one.
            MergeTagSpan span = new MergeTagSpan(context, tagText, selected, fontSize, scaleX, drawable);
            editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
