/*
 * Combines the orders-enabled flag with a pipeline category into one boolean, which decides
 * whether the view-bookings stream loads products.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.selratia.base.provider.ProviderContract;

public final class WonStageCheck extends Lambda implements Function2 {
    public static final WonStageCheck INSTANCE = new WonStageCheck(2);

    public WonStageCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        Boolean x = (Boolean) p;
        ProviderContract.PipelineCategory category = (ProviderContract.PipelineCategory) p2;
        Intrinsics.checkNotNull(x);
        // True only for an enabled flag together with the WON category; a null category gives
        // false.
        return x && category == ProviderContract.PipelineCategory.WON;
    }
}
