/*
 * A shared one-argument function that returns true only when the given pipeline category is WON;
 * null or any other category gives false.
 */
package app.deals3;

import kotlin.jvm.internal.Lambda;

import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.functions.Function1;

public final class DealWonPredicate extends Lambda implements Function1 {
    public static final DealWonPredicate INSTANCE = new DealWonPredicate(1);

    @Override
    public final Object invoke(Object o) {
        return (ProviderContract.PipelineCategory) o == ProviderContract.PipelineCategory.WON;
    }

    public DealWonPredicate(int arity) {
        super(arity);
    }
}
