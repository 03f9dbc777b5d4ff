/*
 * Holds two reusable single-argument tests, chosen by kind. IS_CHANGE_ACTION passes a state change
 * whose view action is a currency change request, and IS_NOT_EMPTY passes a non-empty list. Both
 * return boxed Booleans and reject a null argument.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.settings.currency.CurrencyChangeRequest;

import java.util.Collection;
import java.util.List;

public final class CurrencyPredicate extends Lambda implements Function1 {
    public static final CurrencyPredicate IS_CHANGE_ACTION = new CurrencyPredicate(1, 0);
    public static final CurrencyPredicate IS_NOT_EMPTY = new CurrencyPredicate(1, 1);
    public final int kind;

    public CurrencyPredicate(int arity, int kind) {
        // Arity goes to the Lambda base class; both shared instances use 1.
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CurrencyStateChange it = (CurrencyStateChange) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it.viewAction instanceof CurrencyChangeRequest.ChangeCurrency);
            // Every kind other than 0 runs the list test, so a kind-0 check on a null view action
            // simply yields false.
            default:
                List currencies = (List) obj;
                Intrinsics.checkNotNullParameter(currencies, "currencies");
                return Boolean.valueOf(!((Collection) currencies).isEmpty());
        }
    }
}
