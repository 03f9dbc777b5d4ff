/*
 * Reduces a list to one Boolean: its first element, or false when the list is empty or that
 * element is null; AccountEnabledSourceImpl maps loaded rows through INSTANCE.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class AccountEnabledExtractor extends Lambda implements Function1 {
    public static final AccountEnabledExtractor INSTANCE = new AccountEnabledExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here instead of reading as false.
        Intrinsics.checkNotNull(list);
        Boolean enabled = (Boolean) CollectionsKt.firstOrNull(list);
        return Boolean.valueOf(enabled != null ? enabled.booleanValue() : false);
    }

    public AccountEnabledExtractor(int arity) {
        super(arity);
    }
}
