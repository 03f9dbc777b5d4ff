/*
 * Trims country text and turns blank input into null; null input throws NullPointerException.
 */
package app.text;

import android.text.TextUtils;

public final class CountryNames {

    public static String fallbackCountry(final String countryText) {
        final String value = countryText.trim();
        return TextUtils.isEmpty(value) ? null : value;
    }
}
