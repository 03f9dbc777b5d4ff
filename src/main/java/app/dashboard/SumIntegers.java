/*
 * Adds the int values of a non-null list of numbers into one Integer, so an empty list gives 0; it
 * totals the per-model counts in ContactCountLoader.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class SumIntegers extends Lambda implements Function1 {
    public static final SumIntegers INSTANCE = new SumIntegers(1);

    public SumIntegers(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List<Number> list = (List) obj;
        Intrinsics.checkNotNull(list);
        int sum = 0;
        for (Number number : list) {
            // Like any int addition, sums past Integer.MAX_VALUE wrap around.
            sum += number.intValue();
        }
        return Integer.valueOf(sum);
    }
}
