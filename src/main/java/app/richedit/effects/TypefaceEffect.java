/*
 * Handles span effects in one of two modes fixed by the constructor through kind. With kind 0,
 * value holds a span class: spans are looked up by that class and created by instantiating it, and
 * getValue reports isApplied. With kind 1, value holds the font family that apply stores, spans
 * are TypefaceSpans with that family, and reads return the family of the first overlapping
 * TypefaceSpan. In both modes apply hands the selected Range to a StyleHelper built around this
 * effect, which calls back into getSpans2 and createSpan.
 */
package app.richedit.effects;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.Log;

import com.commonsware.cwac.richedit.RichEditText;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import spanhelper.StyleHelper;

public class TypefaceEffect extends Effect<Object, Object> {
    public final StyleHelper helper;
    public Serializable value;

	@Override
    public boolean isApplied(RichEditText editText) {
        switch (kind) {
            case 0:
                Editable sb = editText.getText();
                Range range = new Range(editText);
                return helper.isApplied(sb, range);
            case 1:
            default:
                return getFamily2(editText) != null;
        }
    }

	@Override
    public void apply(RichEditText editText, Object enable) {
        switch (kind) {
            case 0:
                Editable sb = editText.getText();
                Range range = new Range(editText);
                helper.apply(sb, range);
                return;
            case 1:
            default:
                // The argument must be a String or null; any other type throws ClassCastException.
                // The family must be stored before the helper runs, because createSpan reads it.
                value = (String) (enable);

                sb = editText.getText();
                range = new Range(editText);
                helper.apply(sb, range);
        }
    }

	@Override
    public List<Object> getSpans2(Editable sb, Range range) {
        switch (kind) {
            case 0:
                // Relies on value still holding the class passed to the first constructor.
                return Arrays.asList(sb.getSpans(range.start, range.end, (Class) value));
            case 1:
            default:
                return Arrays.<Object>asList(sb.getSpans(range.start, range.end, TypefaceSpan.class));
        }
    }

	@Override
    public Object createSpan() {
        Object span;
        switch (kind) {
            case 0:
                span = (Class<?>)value;

                try {
                    // Needs an accessible no-argument constructor; on these failures the error is
                    // logged and null is returned instead of a span.
                    span = ((Class<?>) span).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    Log.e("RichEditText", "Exception instantiating " + ((Class) span).toString(), e);
                    span = null;
                }
                return span;
            case 1:
            default:
                span = new TypefaceSpan(((String) value));
                return span;
        }
    }

	@Override
    public Object getValue(RichEditText editText) {
        switch (kind) {
            case 0:
                return isApplied(editText);
            case 1:
            default:
                return getFamily2(editText);
        }
    }

    public final int kind;

    public TypefaceEffect(Class<?> clazz) {
		// Spans are new instances of the given class.
		kind = 0;
        this.value = clazz;
        helper = new StyleHelper(this);
    }

    public TypefaceEffect() {
        // Spans are TypefaceSpans with the family passed to apply.
        kind = 1;
        helper = new StyleHelper(this);
    }

	/**
	 * @return String representation of font family
	 */
    public static String getFamily2(RichEditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Spanned sb = editText.getText();
        List<TypefaceSpan> objects = Arrays.asList(sb.getSpans(selectionStart, selectionEnd, TypefaceSpan.class));

        if (!objects.isEmpty()) {
            // Only the first overlapping TypefaceSpan's family is reported, even when the
            // selection mixes fonts.
            return objects.get(0).getFamily();
        }
        return null;
    }
}
