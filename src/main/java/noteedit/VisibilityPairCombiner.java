/*
 * Combines two Boolean values into a kotlin Pair through its singleton two-argument function; a
 * null argument throws when the cast value is unboxed.
 */
package noteedit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class VisibilityPairCombiner extends Lambda implements Function2 {
    public static final VisibilityPairCombiner INSTANCE = new VisibilityPairCombiner(2);

    public VisibilityPairCombiner(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object pairLeft, Object pairRight) {
        return new Pair(Boolean.valueOf((Boolean) pairLeft), Boolean.valueOf((Boolean) pairRight));
    }
}
