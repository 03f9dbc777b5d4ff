/*
 * After each edit, parses the whole text as a day count and forwards the result, possibly null, to
 * an OnDaysEntered callback.
 */
package filtering.models;

import android.text.Editable;

import com.selratia.base.util.SimpleTextWatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DaysTextWatcher extends SimpleTextWatcher {
    public final OnDaysEntered onValueChanged;

    public DaysTextWatcher(OnDaysEntered onValueChanged) {
        super(0);
        this.onValueChanged = onValueChanged;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // toLongOrNull gives null for empty, non-numeric or out-of-range text: "12" yields 12,
        // while "" and "1a" yield null.
        Long longOrNull = StringsKt.toLongOrNull(s.toString());
        onValueChanged.invoke(longOrNull);
    }
}
