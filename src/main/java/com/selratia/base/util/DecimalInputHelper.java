package com.selratia.base.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

import android.text.TextUtils;

/**
 * Wires an EditText for decimal amounts: filter, key listener and a formatter using the locale's
 * separator.
 */
public final class DecimalInputHelper {
    public final EditText editText;
    public final DecimalFormatter formatter;

    public DecimalInputHelper(EditText et, DecimalFormatter fmt, DecimalState s) {
        this.editText = et;
        this.formatter = fmt;
    }

    /**
     * Replaces any filters already on the field, since setFilters sets the whole array.
     */
    public static DecimalInputHelper attach(EditText editText) {
        editText.setFilters(new InputFilter[]{new DecimalInputFilter()});
        editText.setKeyListener(new DecimalKeyListener());
        return new DecimalInputHelper(editText, new DecimalFormatter(), new DecimalState());
    }

    public static final class DecimalKeyListener extends DigitsKeyListener {
        @Override
        public char[] getAcceptedChars() {
            // Both separators are accepted so either locale's key works; the filter limits them to
            // one.
            return "0123456789,.".toCharArray();
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
    }

    public static final class DecimalInputFilter implements InputFilter {
        /**
         * Up to 12 integer digits, then optionally one separator and at most two decimals, so
         * "123," and "0.5" pass but ".5" does not.
         */
        public static final Pattern amountPattern = Pattern.compile("^\\d{1,12}([.,]\\d{0,2})?$");

        // This function will be called every time the text is about to change
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would be after the edit, since the filter only sees the
            // pending change.
            StringBuilder newValue = new StringBuilder();
            newValue.append(dest.subSequence(0, dstart));
            newValue.append(source.subSequence(start, end));
            newValue.append(dest.subSequence(dend, dest.length()));

            // Get rough idea of what the final result is gonna be
            String newString = newValue.toString();

            // Only test against pattern if the text is not empty :)
            if (!TextUtils.isEmpty(newString) && !amountPattern.matcher(newString).matches()) {
                // A deletion that would leave an invalid value keeps the replaced text; other input is dropped
                return TextUtils.isEmpty(source.subSequence(start, end).toString()) ? dest.subSequence(dstart, dend) : "";
            }

            // Returning null means accepting the change, just as per standards...
            return null;
        }
    }

    public static final class DecimalState {

    }

    public static final class DecimalFormatter {
        /**
         * Any locale separator other than a comma falls back to a dot.
         */
        public final char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator() == ',' ? ',' : '.';

        public String format(BigDecimal of) {
            // Rounds to two places half up, e.g. 1.005 gives "1.01", and shown as "1,01" where the
            // separator is a comma; null stays null.
            return of == null ? null : of.setScale(2, RoundingMode.HALF_UP).toString().replace('.', decimalSeparator);
        }
    }

}
