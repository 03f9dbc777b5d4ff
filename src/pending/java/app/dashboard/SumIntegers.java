package app.dashboard;

import java.util.List;

/**
 * Adds up a list of numbers; an empty list gives 0.
 */
public final class SumIntegers extends fv.l_2 implements ev.l_2 {
    public static final SumIntegers INSTANCE = new SumIntegers(1);

    public SumIntegers(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List<Number> list = (List) obj;
        fv.k_2.c(list);
        int sum = 0;
        for (Number number : list) {
            // Sum of ints can overflow silently for very large totals.
            sum += number.intValue();
        }
        return Integer.valueOf(sum);
    }
}
