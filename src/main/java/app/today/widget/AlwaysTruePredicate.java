/*
 * One-argument Kotlin function that ignores its argument and always returns true, shared through a
 * single INSTANCE for use as a filter that passes everything.
 */
package app.today.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTruePredicate extends Lambda implements Function1 {
    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate(1);

    public AlwaysTruePredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object unit) {
        return Boolean.TRUE;
    }
}
