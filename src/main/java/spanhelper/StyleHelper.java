package spanhelper;

import android.text.Editable;
import android.text.Spanned;

import app.richedit.effects.Effect;
import app.richedit.effects.Range;

/**
 * Applies and checks one effect's spans over a range of text: applying toggles the effect, so
 * it is removed where it is applied and added where it is not.
 */
public final class StyleHelper {
    public final Effect<?, ?> effect;

    public StyleHelper(Effect<?, ?> effect) {
        this.effect = effect;
    }

    /**
     * True when the effect has at least one span in the range.
     */
    public boolean isApplied(Editable sb, Range range) {
        return !effect.getSpans2(sb, range).isEmpty();
    }

    /**
     * Removes the effect's spans from the range when it is applied there (the parts of those
     * spans outside the range stay styled), else sets a new span of the effect over the range.
     */
    public void apply(Editable sb, Range range) {
        if (!isApplied(sb, range)) {
            Object span = effect.createSpan();
            if (span != null) {
                sb.setSpan(span, range.start, range.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return;
        }
        for (Object span : effect.getSpans2(sb, range)) {
            int spanStart = sb.getSpanStart(span);
            int spanEnd = sb.getSpanEnd(span);
            sb.removeSpan(span);
            if (spanStart < range.start) {
                sb.setSpan(span, spanStart, range.start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > range.end) {
                Object rest = effect.createSpan();
                if (rest != null) {
                    sb.setSpan(rest, range.end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
