/*
 * Single-argument Kotlin lambda that returns its Boolean input unchanged, so it can serve as a
 * filter predicate that keeps only true values; a null input fails the not-null check.
 */
package app.voice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanIdentity extends Lambda implements Function1 {
    public static final BooleanIdentity INSTANCE = new BooleanIdentity(1);

    @Override
    public final Object invoke(Object obj) {
        Boolean flag = (Boolean) obj;
        Intrinsics.checkNotNullParameter(flag, "it");
        return flag;
    }

    public BooleanIdentity(int arity) {
        super(arity);
    }
}
