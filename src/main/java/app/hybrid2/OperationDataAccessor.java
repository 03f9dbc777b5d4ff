/*
 * Single-instance function that reads the filter field of a QuadeNex; SmartListOperationsProvider
 * maps loaded data-set specs through it.
 */
package app.hybrid2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.QuadeNex;

/** @noinspection unused*/
public final class OperationDataAccessor extends Lambda implements Function1 {
    public static final OperationDataAccessor INSTANCE = new OperationDataAccessor(1);

    @Override
    public final Object invoke(Object quadeNex) {
        // Throws ClassCastException for any argument that is not a QuadeNex.
        return ((QuadeNex) quadeNex).filter;
    }

    public OperationDataAccessor(int arity) {
        super(arity);
    }
}
