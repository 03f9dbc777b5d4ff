/*
 * Applies a caller-supplied function to the spec's HybridContext and returns a copy of the spec
 * that holds the function's result.
 */
package app.list.cards;

import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;
import app.almetec.HybridContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContextUpdateTransform implements SpecAdjuster {

    public final Function1<? super HybridContext, HybridContext> updateContext;

    public ContextUpdateTransform(Function1<? super HybridContext, HybridContext> updateContext) {
        Intrinsics.checkNotNullParameter(updateContext, "updateContext");
        this.updateContext = updateContext;
    }

    @Override
    public QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");

        HybridContext context = quadeNex.context;
        // A spec without a context gets a fresh one here, so the function is never called with
        // null.
        if (context == null) {
            context = new HybridContext(null, 3);
        }

        HybridContext newContext = this.updateContext.invoke(context);
        // The function's return value becomes the copy's context.
        return QuadeNex.copy(quadeNex, null, null, null, newContext, false, 95);
    }
}
