/*
 * Zero-argument Kotlin function object that returns FilterValues.openRange; FilterPresenter passes
 * the shared DEFAULT instance to its range row.
 */
package filtering.models;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filter3.FilterValues;

public final class NullValueSupplier extends Lambda implements Function0 {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final NullValueSupplier DEFAULT = new NullValueSupplier(0);

    public NullValueSupplier(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return FilterValues.openRange;
    }
}
