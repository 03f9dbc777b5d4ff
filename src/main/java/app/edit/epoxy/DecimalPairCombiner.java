/*
 * Pairs two BigDecimal values into a Kotlin Pair, keeping the first argument first. It is the
 * decimal counterpart of the text PairCombiner in AutocompleteFieldModel, and its one shared
 * INSTANCE holds no state.
 */
package app.edit.epoxy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import java.math.BigDecimal;

public final class DecimalPairCombiner extends Lambda implements Function2 {
    public static final DecimalPairCombiner INSTANCE = new DecimalPairCombiner(2);

    public DecimalPairCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        BigDecimal bigDecimal = (BigDecimal) o;
        BigDecimal bigDecimal2 = (BigDecimal) o1;
        return new Pair<>(bigDecimal, bigDecimal2);
    }
}
