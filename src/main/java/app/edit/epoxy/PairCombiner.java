/*
 * Combiner for combineLatest in the text row's stream: it builds Pair(first, second) from two
 * Strings, nulls pass through, and non-String values fail the cast.
 */
package app.edit.epoxy;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairCombiner extends Lambda implements Function2 {
    public static final PairCombiner INSTANCE = new PairCombiner(2);

    // Wraps both values into a Pair, in argument order
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new Pair<>((String) obj, (String) obj2);
    }

    public PairCombiner(int arity) {
        super(arity);
    }
}
