/*
 * Input filter that turns a space typed after an email-like address into a comma separator.
 */
package com.selratia.base.ui.emails;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class RecipientSeparatorFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end - start != 1 || source.charAt(start) != ' ') {
            return null;
        }
        boolean hasPotentialDomain = false;
        for (int i = dstart; i > 0; i--) {
            char charAt = dest.charAt(i - 1);
            if (charAt == ',') {
                return null;
            }
            switch (charAt) {
                case '.':
                    hasPotentialDomain = true;
                    break;
                case '@':
                    if (!hasPotentialDomain) {
                        return null;
                    }
                    if (source instanceof Spanned) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(",");
                        spannableStringBuilder.append(source);
                        return spannableStringBuilder;
                    }
                    return ", ";
            }
        }
        return null;
    }
}
