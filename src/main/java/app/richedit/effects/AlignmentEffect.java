/*
 * Sets and reads paragraph alignment on the selected text of a RichEditText using
 * AlignmentSpan.Standard spans. apply orders the selection bounds, strips every standard alignment
 * span overlapping it, then adds one new span only when the alignment is non-null, so passing null
 * just clears alignment. Reads report the alignment of the first overlapping span, or null when
 * there is none. The alignment field keeps the last value given to apply, and createSpan builds
 * its span from that field.
 */
package app.richedit.effects;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

import com.commonsware.cwac.richedit.RichEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AlignmentEffect extends Effect<Layout.Alignment, AlignmentSpan> {

	@Override
    public boolean isApplied(RichEditText editText) {
        return getAlignment2(editText) != null;
    }

    @Override
    public void apply(RichEditText editText, Layout.Alignment alignment) {
        this.alignment = alignment;

        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        // A selection dragged backwards has start after end; swapping keeps the getSpans range
        // ordered.
        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable sb = editText.getText();
        // removeAllSpans
        List<Object> objects = new ArrayList<Object>();
        // Whole spans are removed, including any that extend past the selection edges, not just
        // the selected part.
        objects.addAll(Arrays.asList(sb.getSpans(selectionStart, selectionEnd, AlignmentSpan.Standard.class)));
        for (Object span : objects) {
            sb.removeSpan(span);
        }

        if (alignment != null) {
            Object span = new AlignmentSpan.Standard(alignment);
            // Exclusive at both ends means text typed right at either edge does not join the
            // aligned span.
            sb.setSpan(span, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public List<AlignmentSpan> getSpans2(Editable sb, Range range) {
        ArrayList<AlignmentSpan> objects = new ArrayList<AlignmentSpan>();
        objects.addAll(Arrays.asList(sb.getSpans(range.start, range.end, AlignmentSpan.Standard.class)));

        return objects;
    }

    @Override
    public AlignmentSpan createSpan() {
        return new AlignmentSpan.Standard(alignment);
    }

    @Override
    public Layout.Alignment getValue(RichEditText editText) {
        return getAlignment2(editText);
    }

    /**
     * Stays null until apply is called, so createSpan before then builds a span with a null
     * alignment.
     */
    public Layout.Alignment alignment = null;

    public static Layout.Alignment getAlignment2(RichEditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Spanned sb = editText.getText();
        List<AlignmentSpan> objects = new ArrayList<AlignmentSpan>();
        objects.addAll(Arrays.asList(sb.getSpans(selectionStart, selectionEnd, AlignmentSpan.Standard.class)));

        if (!objects.isEmpty()) {
            // When several spans overlap the selection, only the first one getSpans returns
            // decides the answer.
            return objects.get(0).getAlignment();
        }
        return null;
    }
}
