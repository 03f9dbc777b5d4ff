/*
 * Formats a BigDecimal as a short, locale-aware string that abbreviates large values using a
 * plural resource pattern for each power of ten. Values below 1000 are formatted in full with up
 * to two decimals. Larger values use the floor of their base-10 logarithm, capped at 14, to pick a
 * pattern. The decimal point is then shifted by an amount that depends on how many '0' characters
 * the pattern holds, and the formatted number replaces those zeros. The NumberFormat is shared
 * mutable state, so each path sets its maximum fraction digits just before formatting.
 */
package app.currency3;

import android.content.res.Resources;

import com.selratia.base.R;
import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;

public final class ShortNumberFormatter {
    /**
     * Maps exponents 3 through 14 to plural resource ids; getSuffix relies on its exponent being
     * one of these keys.
     */
    public static final ImmutableMap<Integer, Integer> suffixResourceIds;
    public static final BigDecimal THOUSAND;
    public final Resources resources;
    public final NumberFormat numberFormat;

    static {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        builder.put(3, Integer.valueOf(R.plurals.short_decimal_format_1e3));
        builder.put(4, Integer.valueOf(R.plurals.short_decimal_format_1e4));
        builder.put(5, Integer.valueOf(R.plurals.short_decimal_format_1e5));
        builder.put(6, Integer.valueOf(R.plurals.short_decimal_format_1e6));
        builder.put(7, Integer.valueOf(R.plurals.short_decimal_format_1e7));
        builder.put(8, Integer.valueOf(R.plurals.short_decimal_format_1e8));
        builder.put(9, Integer.valueOf(R.plurals.short_decimal_format_1e9));
        builder.put(10, Integer.valueOf(R.plurals.short_decimal_format_1e10));
        builder.put(11, Integer.valueOf(R.plurals.short_decimal_format_1e11));
        builder.put(12, Integer.valueOf(R.plurals.short_decimal_format_1e12));
        builder.put(13, Integer.valueOf(R.plurals.short_decimal_format_1e13));
        builder.put(14, Integer.valueOf(R.plurals.short_decimal_format_1e14));
        suffixResourceIds = builder.buildOrThrow();
        THOUSAND = BigDecimal.valueOf(1000L);
    }

    public ShortNumberFormatter(Resources resources) {
        this.resources = resources;
        NumberFormat instance = NumberFormat.getInstance(resources.getConfiguration().locale);
        this.numberFormat = instance;
        // HALF_EVEN sends halfway cases to the even digit, so with one decimal 12.25 shows as 12.2
        // and 12.35 as 12.4.
        instance.setRoundingMode(RoundingMode.HALF_EVEN);
        instance.setMinimumFractionDigits(0);
    }

    public final String format(BigDecimal amount) {
        int indexOf;
        // Anything below 1000 is never abbreviated, including zero and negative amounts.
        if (amount.compareTo(THOUSAND) < 0) {
            numberFormat.setMaximumFractionDigits(2);
            return numberFormat.format(amount);
        }
        int fractionDigits;
        // Base-10 logarithm of the integer part, rounded down.
        BigInteger integer = amount.toBigInteger();
        RoundingMode mode = RoundingMode.FLOOR;
        com.google.common.base.Preconditions.checkArgument(integer.signum() > 0);
        int orderOfMagnitude;
        // An integer part that fits in a long goes straight to LongMath.log10; larger ones use the
        // BigInteger estimate below.
        if (integer.bitLength() <= 63) {
            orderOfMagnitude = com.google.common.math.LongMath.log10(integer.longValue(), mode);
        } else {
            com.google.common.base.Preconditions.checkArgument(integer.signum() > 0);
            int approxLog2 = integer.bitLength();
            // bitLength - 1 is floor(log2) of the integer, and under the FLOOR mode chosen above
            // it becomes the estimate.
            int floorLog2 = approxLog2 - 1;
            switch (mode) {
                case UNNECESSARY:
                    if (integer.signum() <= 0 || integer.getLowestSetBit() != integer.bitLength() - 1) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    approxLog2 = floorLog2;
                    break;
                case DOWN:
                case FLOOR:
                    approxLog2 = floorLog2;
                    break;
                case UP:
                case CEILING:
                    if (integer.signum() > 0 && integer.getLowestSetBit() == integer.bitLength() - 1) {
                        approxLog2 = floorLog2;
                    }
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    if (floorLog2 < 256 ? integer.compareTo(new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16).shiftRight(256 - floorLog2)) <= 0
                            : integer.pow(2).bitLength() - 1 < floorLog2 * 2 + 1) {
                        approxLog2 = floorLog2;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            // Converts the log2 estimate to log10 by multiplying by ln2/ln10 and truncating. The
            // loops below then step the power of ten until 10^k <= integer < 10^(k+1), which
            // corrects any floating-point error here.
            orderOfMagnitude = (int) (approxLog2 * Math.log(2) / Math.log(10));
            BigInteger ten = BigInteger.TEN;
            BigInteger approxPow = ten.pow(orderOfMagnitude);
            int approxCmp = approxPow.compareTo(integer);
            if (approxCmp > 0) {
                do {
                    orderOfMagnitude--;
                    approxPow = approxPow.divide(BigInteger.TEN);
                    approxCmp = approxPow.compareTo(integer);
                } while (approxCmp > 0);
            } else {
                BigInteger nextPow = ten.multiply(approxPow);
                int followingCmp;
                for (int nextCmp = nextPow.compareTo(integer); nextCmp <= 0; nextCmp = followingCmp) {
                    orderOfMagnitude++;
                    BigInteger followingPow = BigInteger.TEN.multiply(nextPow);
                    followingCmp = followingPow.compareTo(integer);
                    approxPow = nextPow;
                    nextPow = followingPow;
                    approxCmp = nextCmp;
                }
            }
            switch (mode) {
                case UNNECESSARY:
                    if (approxCmp != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case DOWN:
                case FLOOR:
                    break;
                case UP:
                case CEILING:
                    if (approxPow.equals(integer)) {
                        break;
                    }
                    orderOfMagnitude++;
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    if (integer.pow(2).compareTo(approxPow.pow(2).multiply(BigInteger.TEN)) <= 0) {
                        break;
                    }
                    orderOfMagnitude++;
                    break;
                default:
                    throw new AssertionError();
            }
        }
        // Exponents above 14 reuse the 1e14 pattern, so larger values are still scaled against
        // that pattern.
        int digits = Math.min(orderOfMagnitude, 14);
        String defaultSuffix = getSuffix(digits, 0);
        // An empty or bare "0" pattern means the locale gives no abbreviation for this magnitude,
        // so the full number is shown.
        if (defaultSuffix.isEmpty() || defaultSuffix.equals("0")) {
            numberFormat.setMaximumFractionDigits(2);
            return numberFormat.format(amount);
        }

        defaultSuffix = getSuffix(digits, 0);
        int zeroCount = 0;
        for (int i = 0; i < defaultSuffix.length(); i++) {
            if (defaultSuffix.charAt(i) == '0') {
                zeroCount++;
            }
        }

        // The shift by digits - zeroCount + 1 leaves zeroCount digits before the point. For 12345
        // (digits 4) and a pattern with two zeros, it shifts by 3 and gives 12.345.
        amount = amount.movePointLeft(digits - zeroCount + 1);
        // The plural form is chosen by the integer part of the shifted value, which is 12 in the
        // example above.
        String suffix = getSuffix(digits, amount.intValue());
        long num = amount.longValue();

        if (num == 0L) {
            fractionDigits = 2;
        } else {
            // Keeps about three significant digits: 12.345 has floor log10 of 1, so it gets one
            // decimal (12.3); 123.4 gets none, and 0.5 gets two.
            fractionDigits = Math.max(2 - com.google.common.math.LongMath.log10(num, RoundingMode.FLOOR), 0);
        }

        // A value that rounds up to the next power of ten is shown with the next unit instead.
        BigDecimal rounded = amount.setScale(fractionDigits, RoundingMode.HALF_EVEN);
        // Example: 999960 with digits 5 and a three-zero pattern shifts to 999.96, takes zero
        // decimals and rounds to 1000. That reaches 10^3, so the call recurses on 1000000 to use
        // the next pattern, as long as that pattern is not empty or "0".
        if (digits < 14 && rounded.compareTo(BigDecimal.TEN.pow(zeroCount)) >= 0
                && !getSuffix(digits + 1, 0).isEmpty() && !getSuffix(digits + 1, 0).equals("0")) {
            return format(rounded.movePointRight(digits - zeroCount + 1));
        }

        numberFormat.setMaximumFractionDigits(fractionDigits);
        indexOf = suffix.indexOf('0');

        // The pattern's text before its first '0' and after its last '0' wraps the formatted
        // number, and the zeros themselves are dropped.
        return suffix.substring(0, indexOf) + numberFormat.format(amount) + suffix.substring(suffix.lastIndexOf('0') + 1, suffix.length());
    }

    public final String getSuffix(int exponent, int arg) {
        // An exponent outside 3..14 has no entry, so get returns null and intValue throws
        // NullPointerException.
        int id = suffixResourceIds.get(Integer.valueOf(exponent)).intValue();
        // The count argument selects the plural form according to the resources' current
        // configuration.
        String quantityString = resources.getQuantityString(id, arg);

        return quantityString;
    }

}
