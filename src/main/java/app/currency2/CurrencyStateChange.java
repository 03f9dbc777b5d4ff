/*
 * Pairs a view action, which may be null, with the CurrencyState it applies to. The predicate and
 * action functions take these and test the action's type or read the state. The state is required,
 * and equality and hashing cover both fields, a null action hashing as 0.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.settings.currency.CurrencyChangeRequest;

public final class CurrencyStateChange {
    public final CurrencyChangeRequest viewAction;
    public final CurrencyState state;

    public CurrencyStateChange(CurrencyChangeRequest viewAction, CurrencyState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.viewAction = viewAction;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyStateChange)) {
            return false;
        }
        CurrencyStateChange currencyStateChange = (CurrencyStateChange) obj;
        return Intrinsics.areEqual(this.viewAction, currencyStateChange.viewAction) && Intrinsics.areEqual(this.state, currencyStateChange.state);
    }

    @Override
    public final int hashCode() {
        CurrencyChangeRequest currencyChangeRequest = this.viewAction;
        return this.state.hashCode() + ((currencyChangeRequest == null ? 0 : currencyChangeRequest.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "StateChange(viewAction=" + this.viewAction + ", state=" + this.state + ")";
    }
}
