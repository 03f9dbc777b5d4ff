/*
 * Pairs two Boolean values into a kotlin Pair; the singleton instance is the shared two-argument
 * function, and a null argument throws on unboxing.
 */
package noteedit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class BooleanPairCombiner extends Lambda implements Function2 {
    public static final BooleanPairCombiner INSTANCE = new BooleanPairCombiner(2);

    public BooleanPairCombiner(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object pairLeft, Object pairRight) {
        return new Pair(Boolean.valueOf((Boolean) pairLeft), Boolean.valueOf((Boolean) pairRight));
    }
}
