/*
 * Picks the lone Visit from a query's row list. It returns null when the list is empty or holds
 * more than one row.
 */
package app.loaders;

import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.Visit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstEntitySelector extends Lambda implements Function1 {
    public static final FirstEntitySelector INSTANCE = new FirstEntitySelector(1);

    public FirstEntitySelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here instead of reaching singleOrNull.
        Intrinsics.checkNotNull(list);
        return (Visit) CollectionsKt.singleOrNull(list);
    }
}
