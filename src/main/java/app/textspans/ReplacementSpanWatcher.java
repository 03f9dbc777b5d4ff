package app.textspans;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

/**
 * Makes a replacement span act as one unit: a one-unit backspace at its end deletes the whole
 * span.
 */
public class ReplacementSpanWatcher extends SpanAwareTextWatcher {

    private boolean hasReplacementSpan =  false;

    /**
     * Deleting the last code unit of a replacement span marks the whole span for deletion;
     * a longer deletion drops the replacement spans inside it.
     */
    @Override
    protected void onBeforeTextRemoved(SpannableStringBuilder sb, String removedTxt, int start) {
        final int length = removedTxt.length();
        hasReplacementSpan = false;
        // For a single unit, checks whether exactly one span covers the unit before start and ends
        // at start + 1, meaning the deleted unit is the span's last one.
        if(length == 1) {
            final int leftCodeUnitIndex = start - 1;
            final ReplacementSpan[] replacementSpans = sb.getSpans(leftCodeUnitIndex, leftCodeUnitIndex, ReplacementSpan.class);
            hasReplacementSpan = replacementSpans.length == 1 && sb.getSpanEnd(replacementSpans[0]) == start + 1;
        }
        else {
            // Only spans inside the inner range, from start + 1 to start + length - 1, are
            // dropped; spans that merely touch the edges are kept. For example, deleting 5 units
            // from 10 checks 11 to 14.
            final ReplacementSpan[] replacementSpans = sb.getSpans(start + 1, start + length - 1, ReplacementSpan.class);
            for(final ReplacementSpan span: replacementSpans) {
                sb.removeSpan(span);
            }
        }
    }

    /**
     * Call only after text was removed.
     * @param editable editable
     * @param removedTxt removed text
     * @param currentTextPosition first removed code unit
     */
    @Override
    protected void onTextRemoved(Editable editable, String removedTxt, int currentTextPosition) {
        // Uses the flag set before the change; the span has shrunk by one unit, so it is found
        // again left of the deletion point and its rest is deleted.
        if(hasReplacementSpan) {
            final int leftCodeUnitIndex = currentTextPosition - 1;
            final ReplacementSpan[] replacementSpans = editable.getSpans(leftCodeUnitIndex, leftCodeUnitIndex, ReplacementSpan.class);
            if (replacementSpans.length == 1) {
                final int spanStart = editable.getSpanStart(replacementSpans[0]);
                final int spanEnd = editable.getSpanEnd(replacementSpans[0]);
                // The span is removed before its text is deleted; the delete raises another change
                // through this watcher, and the flag is reset when that change is checked.
                editable.removeSpan(replacementSpans[0]);
                editable.delete(spanStart, spanEnd);
            }
        }
    }
}
