/*
 * Reduces a list to one Boolean: the first element, or false when the list is empty or that
 * element is null; OrdersEnabledSourceImpl maps loaded rows through INSTANCE.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class OrdersEnabledExtractor extends Lambda implements Function1 {
    public static final OrdersEnabledExtractor INSTANCE = new OrdersEnabledExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here rather than giving false.
        Intrinsics.checkNotNull(list);
        Boolean enabled = (Boolean) CollectionsKt.firstOrNull(list);
        return Boolean.valueOf(enabled != null ? enabled.booleanValue() : false);
    }

    public OrdersEnabledExtractor(int arity) {
        super(arity);
    }
}
