package app.edit.epoxy;

import java.math.BigDecimal;

/**
 * Pairs two decimals, the first value before the second.
 */
public final class DecimalPairCombiner extends fv.l_2 implements ev.p_2 {
    public static final DecimalPairCombiner INSTANCE = new DecimalPairCombiner(2);

    public DecimalPairCombiner(int i) {
        super(i);
    }

    @Override
    public final Object h(Object o, Object o1) {
        BigDecimal bigDecimal = (BigDecimal) o;
        BigDecimal bigDecimal2 = (BigDecimal) o1;
        return new ru.g_2<>(bigDecimal, bigDecimal2);
    }
}
