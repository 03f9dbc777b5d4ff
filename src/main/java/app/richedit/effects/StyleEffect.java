/*
 * Marks selected text with StyleSpans of one style constant, held in style, and reports whether it
 * is present. apply and isApplied turn the selection into a Range and hand the work to a
 * StyleHelper built around this effect. The enable argument is never read, so the helper decides
 * whether to add or remove. getSpans2 and createSpan give the helper spans of this effect's style
 * only, and getValue just returns isApplied.
 */
package app.richedit.effects;

import android.text.Editable;
import android.text.style.StyleSpan;

import com.commonsware.cwac.richedit.RichEditText;

import java.util.ArrayList;
import java.util.List;

import spanhelper.StyleHelper;

public final class StyleEffect extends Effect<Boolean, StyleSpan> {
    public final StyleHelper helper;
    public final int style;

    @Override
    public void apply(RichEditText richEditText, Boolean enable) {
        Editable sb = richEditText.getText();
        Range range = new Range(richEditText);
        helper.apply(sb, range);
    }

    @Override
    public boolean isApplied(RichEditText editText) {
        Editable sb = editText.getText();
        Range range = new Range(editText);
        return helper.isApplied(sb, range);
    }

    @Override
    public List<StyleSpan> getSpans2(Editable sb, Range range) {
        // StyleSpans of other styles overlapping the range are skipped, so bold and italic effects
        // do not see each other's spans.
        StyleSpan[] spans = sb.getSpans(range.start, range.end, StyleSpan.class);
        final List<StyleSpan> objects = new ArrayList<StyleSpan>();
        for (StyleSpan span : spans) {
            if (span.getStyle() == style) {
                objects.add(span);
            }
        }

        return objects;
    }

    @Override
    public StyleSpan createSpan() {
        return new StyleSpan(style);
    }

    @Override
    public Boolean getValue(RichEditText editText) {
        return isApplied(editText);
    }

    public StyleEffect(int style) {
        this.style = style;
        helper = new StyleHelper(this);
    }
}
