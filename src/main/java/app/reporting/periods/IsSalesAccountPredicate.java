/*
 * Tests an optional account state: the result is true only when a state is present and is not
 * NOT_ACCOUNT, so an absent Optional gives false.
 */
package app.reporting.periods;

import contacts2.AccountState;
import optional.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsSalesAccountPredicate extends Lambda implements Function1 {
    /**
     * Shared stateless instance with arity one.
     */
    public static final IsSalesAccountPredicate INSTANCE = new IsSalesAccountPredicate(1);

    @Override
    public final Object invoke(Object o) {
        Optional state = (Optional) o;
        return state.isPresent() && state.get() != AccountState.NOT_ACCOUNT;
    }

    public IsSalesAccountPredicate(int arity) {
        super(arity);
    }
}
