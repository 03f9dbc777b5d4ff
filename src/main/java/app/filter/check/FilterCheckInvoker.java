/*
 * Function object that runs a FilterCheck's check; FilterCheckUtil maps it lazily over a sequence
 * of checks.
 */
package app.filter.check;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class FilterCheckInvoker extends Lambda implements Function1 {
    /**
     * Stateless, so one instance serves every mapping; the 1 passed to Lambda matches invoke's
     * single argument.
     */
    public static final FilterCheckInvoker INSTANCE = new FilterCheckInvoker(1);

    public FilterCheckInvoker(int i7) {
        super(i7);
    }

    @Override
    public final Object invoke(Object o) {
        FilterCheck filterCheck = (FilterCheck) o;
        Intrinsics.checkNotNullParameter(filterCheck, "it");
        return filterCheck.check();
    }
}
