package app.mitavan;

import java.util.List;

/**
 * Lambda that transforms a list of {@link CustomerGoalCacheEntry} into its first entry.
 */
public final class FirstEntryMapper extends fv.l_2 implements ev.l_2 {
    /**
     * Stateless shared instance.
     */
    public static final FirstEntryMapper INSTANCE = new FirstEntryMapper(1);

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list fails here instead of reaching the lookup.
        fv.k_2.c(list);
        // Yields null for an empty list, which the cache source treats as a miss.
        return (CustomerGoalCacheEntry) su.q_2.F(list);
    }

    public FirstEntryMapper(int arity) {
        super(arity);
    }
}
