/*
 * Single shared function that returns the filter field of a QuadeNex, used to turn filter specs
 * into operations.
 */
package app.deals.stages;

import kotlin.jvm.internal.Lambda;
import app.almetec.QuadeNex;
import kotlin.jvm.functions.Function1;

public final class ValueSelector extends Lambda implements Function1 {
    public static final ValueSelector INSTANCE = new ValueSelector(1);

    public ValueSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((QuadeNex) obj).filter;
    }
}
