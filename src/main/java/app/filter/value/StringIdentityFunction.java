/*
 * Returns its argument unchanged as a String, for use as a label function when values are already
 * display text.
 */
package app.filter.value;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class StringIdentityFunction extends Lambda implements Function1 {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction(1);

    public StringIdentityFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-String argument.
        return (String) obj;
    }
}
