/*
 * Computes a whole-number percentage of one decimal amount relative to another, rounding half up.
 */
package app.bookings.ui;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public final class PercentageCalculator {
    public static final BigDecimal HUNDRED;

    static {
        BigDecimal bigDecimalValueOf = BigDecimal.valueOf(100L);
        Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf, "valueOf(...)");
        HUNDRED = bigDecimalValueOf;
    }

    /**
     * Returns 0 when totalValue is zero instead of dividing. The quotient keeps 34 significant
     * digits. For example, 25.00 / 100.00 gives 0.25, times 100 gives 25.00, which rounds half up
     * to 25.
     */
    public static final int percentOf(BigDecimal consumedValue, BigDecimal totalValue) {
        Intrinsics.checkNotNullParameter(consumedValue, "consumedValue");
        Intrinsics.checkNotNullParameter(totalValue, "totalValue");
        // compareTo ignores scale, so 0.00 counts as zero here even though
        // 0.00.equals(BigDecimal.ZERO) is false.
        if (totalValue.compareTo(BigDecimal.ZERO) == 0) {
            return 0;
        }
        BigDecimal bigDecimalDivide = consumedValue.divide(totalValue, MathContext.DECIMAL128);
        Intrinsics.checkNotNullExpressionValue(bigDecimalDivide, "divide(...)");
        BigDecimal bigDecimalMultiply = bigDecimalDivide.multiply(HUNDRED);
        Intrinsics.checkNotNullExpressionValue(bigDecimalMultiply, "multiply(...)");
        // HALF_UP rounds ties away from zero, so 2/3 gives 66.67 and then 67, and -12.5 gives -13.
        // intValue keeps only the low 32 bits if the result is outside the int range.
        return bigDecimalMultiply.setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
