package app.textspans;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Splits each edit into removed and inserted text and reports each part once, after the change,
 * and the removed part also before it.
 */
public abstract class SpanAwareTextWatcher implements TextWatcher {

    private String insertedText;
    private String removedText;
    private int changeStart;

    /**
     * Remembers the removed text and reports it through {@link #onBeforeTextRemoved}.
     * @param s text before the change
     * @param start first removed code unit
     * @param count number of removed code units
     * @param after unused
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Copies the removed range before the edit happens; it is no longer in the text once the
        // change is applied.
        removedText = count > 0 ? s.toString().substring(start, start + count) : null;

        if(!TextUtils.isEmpty(removedText)) {
            // The cast requires the watched text to be a SpannableStringBuilder.
            onBeforeTextRemoved((SpannableStringBuilder) s, removedText, start);
        }
    }

    /**
     * Empty default implementation.
     * @param sb - string builder with the text before the removal
     * @param removedTxt text which is about to be removed
     * @param start first removed code unit
     */
    protected void onBeforeTextRemoved(SpannableStringBuilder sb, String removedTxt, int start) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // changeStart is shared: removed and inserted text begin at the same offset, so a
        // replacement reports both parts at that offset.
        insertedText = count > 0 ? s.toString().substring(start, start + count) : null;
        changeStart = start;
    }

    /**
     * Reports the removed and the inserted text of the last change.
     * @param s editable
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Removal is reported before insertion, so on a replacement handlers see the deletion
        // first.
        if(!TextUtils.isEmpty(removedText)) {
            onTextRemoved(s, removedText, changeStart);
        }

        if(!TextUtils.isEmpty(insertedText)) {
           onTextInserted(s, insertedText, changeStart);
        }
    }

    /**
     * Empty default implementation.
     * @param editable editable
     * @param removedTxt removed text
     * @param start first removed code unit
     */
    protected void onTextRemoved(Editable editable, String removedTxt, int start) {

    }

    /**
     * Empty default implementation.
     * @param editable {@link Editable}
     * @param insertedText txt inserted
     * @param start first inserted code unit
     */
    protected void onTextInserted(Editable editable, String insertedText, int start) {

    }
}
