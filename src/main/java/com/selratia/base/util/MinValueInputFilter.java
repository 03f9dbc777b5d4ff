/*
 * Rejects an edit to a text field unless the text after the edit parses as a whole number from 0
 * to max. Returning null accepts the edit unchanged; returning "" drops it.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.text.InputFilter;
import android.text.Spanned;

public final class MinValueInputFilter implements InputFilter {
    public final long max;

    public MinValueInputFilter(long max) {
        this.max = max;
        // Only a negative max is rejected, because the lower bound is fixed at 0.
        if (0 > max) {
            throw new IllegalArgumentException("Min value should be less or equal to max");
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Builds the text as it would be after the edit: dest up to dstart, then the new source
        // slice, then dest from dend on. For example, with dest "12", typing "3" at the end and
        // max 100 gives "123", so the edit is dropped. Clearing all text gives "", which fails to
        // parse and is also dropped.
        String str = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        try {
            long parseLong = Long.parseLong(str);
            long max = this.max;
            if (parseLong <= max) {
                if (0 <= parseLong) {
                    return null;
                }
            }
            return "";
        } catch (NumberFormatException ignored) {
            return "";
        }
    }
}
