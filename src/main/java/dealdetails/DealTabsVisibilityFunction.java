package dealdetails;

import app.deals.DealTabsVisibility;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Which of the deal's optional tabs show: the products tab and the bookings tab.
 */
public final class DealTabsVisibilityFunction extends Lambda implements Function2 {
    public static final DealTabsVisibilityFunction INSTANCE = new DealTabsVisibilityFunction();

    public DealTabsVisibilityFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object productsVisible, Object bookingsVisible) {
        return new DealTabsVisibility(((Boolean) productsVisible).booleanValue(), ((Boolean) bookingsVisible).booleanValue());
    }
}
