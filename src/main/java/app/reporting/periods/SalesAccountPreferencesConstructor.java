/*
 * Function reference to the two-boolean SalesAccountPreferences constructor, so the pair of flags
 * can be built by code that takes a Function2.
 */
package app.reporting.periods;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SalesAccountPreferencesConstructor extends FunctionReferenceImpl implements Function2 {
    public static final SalesAccountPreferencesConstructor INSTANCE = new SalesAccountPreferencesConstructor(2, SalesAccountRevenueFragment.SalesAccountPreferences.class, "<init>", "<init>(ZZ)V", 0);

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both arguments are unboxed, so a null Boolean in either position throws a
        // NullPointerException.
        boolean isSalesAccount = (Boolean) o;
        boolean ordersEnables = (Boolean) o1;
        return new SalesAccountRevenueFragment.SalesAccountPreferences(isSalesAccount, ordersEnables);
    }

    public SalesAccountPreferencesConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
