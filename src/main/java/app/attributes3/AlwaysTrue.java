/*
 * A zero-argument Kotlin function object whose invoke returns true every time; the single shared
 * ALWAYS_TRUE instance is built with arity 0.
 */
package app.attributes3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AlwaysTrue extends Lambda implements Function0 {
    public static final AlwaysTrue ALWAYS_TRUE = new AlwaysTrue(0);

    @Override
    public Object invoke() {
        return true;
    }

    public AlwaysTrue(int arity) {
        super(arity);
    }
}
