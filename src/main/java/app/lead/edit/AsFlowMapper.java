/*
 * Identity function of one argument: invoke returns its input unchanged, and the shared INSTANCE
 * is built with arity 1.
 */
package app.lead.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AsFlowMapper extends Lambda implements Function1 {

    public static final AsFlowMapper INSTANCE = new AsFlowMapper(1);

    public AsFlowMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object source) {
        return source;
    }
}
