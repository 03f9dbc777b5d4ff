package textwatchers;

import android.text.Editable;

import com.selratia.base.util.SimpleTextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Hands a field's text to a Kotlin function each time it has changed; the variant is the
 * SimpleTextWatcher's.
 */
public final class TextWatcherAdapter extends SimpleTextWatcher {
    public final Function1 onTextChanged;

    public TextWatcherAdapter(int variant, Function1 onTextChanged) {
        super(variant);
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        this.onTextChanged.invoke(editable.toString());
    }
}
