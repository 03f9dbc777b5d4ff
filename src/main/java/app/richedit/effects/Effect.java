/*
 * Abstract base for one kind of formatting: T is the value callers apply or read back, TEffect the
 * span type it finds or creates.
 */
package app.richedit.effects;

import android.text.Editable;

import com.commonsware.cwac.richedit.RichEditText;

import java.util.List;

public abstract class Effect<T extends Object, TEffect extends Object> {

    public abstract boolean isApplied(RichEditText editText);

    public abstract void apply(RichEditText editText, T obj);

    public abstract List<TEffect> getSpans2(Editable editable, Range range);

    public abstract TEffect createSpan();

    public abstract T getValue(RichEditText editText);

}
