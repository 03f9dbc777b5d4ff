package app.shared;

import java.util.List;

/**
 * Turns the loaded order preference rows into one flag.
 */
public final class OrdersEnabledExtractor extends fv.l_2 implements ev.l_2 {
    public static final OrdersEnabledExtractor INSTANCE = new OrdersEnabledExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Boolean bool = (Boolean) su.q_2.F(list);
        // A null value counts as false, so the stream never emits null.
        return Boolean.valueOf(bool != null ? bool.booleanValue() : false);
    }

    public OrdersEnabledExtractor(int arity) {
        super(arity);
    }
}
