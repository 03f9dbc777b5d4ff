/*
 * Serves two pair functions from one class, chosen by mode. Mode 0 answers whether the pair's two
 * halves are equal, and any other mode returns the second half as a BigDecimal.
 */
package app.edit.epoxy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import java.math.BigDecimal;

public final class PairSelector extends Lambda implements Function1 {
    public static final PairSelector DECIMAL_EQUALITY = new PairSelector(1, 0);
    public static final PairSelector DECIMAL_SECOND = new PairSelector(1, 1);
    /**
     * Fixed at construction: DECIMAL_EQUALITY uses 0 and DECIMAL_SECOND uses 1.
     */
    public final int mode;

    public PairSelector(int i, int i1) {
        super(i);
        this.mode = i1;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                {
                    // Whether both values of the pair are equal
                    Pair pair = (Pair) o;
                    return Intrinsics.areEqual(pair.getFirst(), pair.getSecond());
                }
            default:
                // The cast throws ClassCastException when the pair's second value is not a
                // BigDecimal.
                return (BigDecimal) ((Pair) o).getSecond();
        }
    }
}
