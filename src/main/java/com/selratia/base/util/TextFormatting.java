/*
 * Shared text helpers: a whitespace splitter, a percent format, capitalizing and escaping of
 * format arguments.
 */
package com.selratia.base.util;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import java.text.DecimalFormat;
import java.util.Locale;

public final class TextFormatting {
    public static final Splitter FORMATTER;
    public static final DecimalFormat PERCENT_FORMAT;

    static {
        // The percent sign is quoted, so it is a literal and the value is not multiplied by 100:
        // 12.5 formats as 12.50%, and #0 keeps a leading zero, so 0.5 gives 0.50%.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00'%';#0.00'%'");
        PERCENT_FORMAT = decimalFormat;
        // Splits on any whitespace and drops empty pieces, so "  a  b " yields a and b.
        FORMATTER = Splitter.on(CharMatcher.whitespace()).omitEmptyStrings().trimResults();
    }

    public static String capitalize(String str) {
        // Throws StringIndexOutOfBoundsException for an empty string; Locale.US keeps the
        // upper-casing independent of the device language.
        String substring = str.substring(0, 1);
        Locale locale = Locale.US;
        return substring.toUpperCase(locale) + str.substring(1);
    }

    public static Object[] escapeAngleBrackets(Object[] objArr) {
        int index = 0;
        Object[] objArr2 = new Object[objArr.length];
        for (Object obj : objArr) {
            if (obj instanceof String) {
                // Only strings are escaped, and only the less-than sign; for example a<b becomes
                // a&lt;b.
                objArr2[index] = ((String) obj).replace("<", "&lt;");
            } else {
                objArr2[index] = obj;
            }
            index++;
        }
        return objArr2;
    }
}
