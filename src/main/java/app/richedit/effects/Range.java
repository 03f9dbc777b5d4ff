package app.richedit.effects;

import com.commonsware.cwac.richedit.RichEditText;

/**
 * Class representing a range of text.
 * <p>
 * start = start of the range
 * end = end of the range
 * <p>
 * Start and end are regardless of selection direction.
 * end is never smaller than start
 */

public final class Range {
    /**
     * start of the range
     */
    public int start;
    /**
     * end of the range
     */
    public int end;

    /**
     * Leaves start and end at zero.
     */
    public Range() {
    }

    /**
     * Takes the editor's current selection; a backward selection is put in order by the
     * constructor below.
     */
    public Range(RichEditText editText) {
        this(editText.getSelectionStart(), editText.getSelectionEnd());
    }

    /**
     * Swaps the bounds when given backward, so for example (7, 3) becomes start 3, end 7.
     */
    public Range(int start, int end) {
        this.start = start;
        this.end = end;

        // start and end has to be in order
        if (start > end) {
            this.start = end;
            this.end = start;
        }
    }
}
