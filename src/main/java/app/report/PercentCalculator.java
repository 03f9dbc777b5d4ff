/*
 * Integer percentage of one BigDecimal over another, alongside shared BigDecimal constants.
 */
package app.report;

import java.math.BigDecimal;
import java.math.MathContext;

public final class PercentCalculator {
    public static final BigDecimal FIVE = BigDecimal.valueOf(5L);
    public static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100L);
    public static final BigDecimal ONE_THOUSAND = BigDecimal.valueOf(1_000L);
    public static final BigDecimal RECIPROCAL_065 = BigDecimal.valueOf(1.5384615384615385);

    public static int percent(BigDecimal divident, BigDecimal divisor) {
        // MathContext(2) keeps two significant digits with HALF_UP rounding, so 7/8 = 0.875
        // becomes 0.88 and returns 88, while 123/100 becomes 1.2 and returns 120; a zero divisor
        // throws ArithmeticException.
        BigDecimal ratio = divident.divide(divisor, new MathContext(2));
        BigDecimal percent = ratio.multiply(ONE_HUNDRED);
        return percent.intValue();
    }
}
