package combiners;

import dealdetails.DealTabsVisibilityFunction;

/**
 * Combining steps chosen by kind; 9, the only kind built, combines the deal's products and bookings
 * flags into the visibility of its tabs.
 */
public final class CombineFunctions implements rx.functions.Func2 {
    public final int kind;

    public CombineFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call(Object first, Object second) {
        return DealTabsVisibilityFunction.INSTANCE.invoke(first, second);
    }
}
