/*
 * Predicate for the text row's skip-while step. It returns a Boolean telling whether both sides of
 * the pair are equal, and areEqual treats two nulls as equal.
 */
package app.edit.epoxy;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairsEqualFunction extends Lambda implements Function1 {
    public static final PairsEqualFunction INSTANCE = new PairsEqualFunction(1);

    // Checks if pair.first == pair.second
    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        return Intrinsics.areEqual(pair.getFirst(), pair.getSecond());
    }

    public PairsEqualFunction(int arity) {
        super(arity);
    }
}
