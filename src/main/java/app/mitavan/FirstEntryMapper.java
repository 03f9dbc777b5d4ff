/*
 * Reduces a query result list to its first cache entry, or null when the list is empty. A null
 * list throws. ContentProviderMitaVanStore applies it to each list the loader emits.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

/**
 * Lambda that transforms a list of {@link CustomerGoalCacheEntry} into its first entry.
 */
public final class FirstEntryMapper extends Lambda implements Function1 {
    public static final FirstEntryMapper INSTANCE = new FirstEntryMapper(1);

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        return (CustomerGoalCacheEntry) CollectionsKt.firstOrNull(list);
    }

    public FirstEntryMapper(int arity) {
        super(arity);
    }
}
